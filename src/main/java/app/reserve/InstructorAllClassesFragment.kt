/*
 * Shows an instructor's scheduled classes as a paginated, date-grouped list. onViewCreated reads
 * the Instructor from the arguments and asks the injected state machine for the first page. Each
 * value assigned to `state` drives the UI: it toggles the loading wheel, appends a page and
 * redraws, or shows a snackbar. A scroll listener starts a background thread that requests the
 * next page when the user nears the end of the list. Loaded classes build up in scheduledClasses
 * until onDestroyView resets them, the page counter and the saved scroll position.
 */
package app.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.binding.InstructorAllClassesListBinding
import app.messages.formatDate
import app.ui.base.BaseFragment
import app.ui.components.ClassComponent
import app.ui.components.ComponentViewHolderFactory
import app.ui.components.LoadingComponent
import analytics.EventAnalytics
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import app.ui.items.Header
import app.ui.items.ItemStyle
import app.ui.divider.DividerItem
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlin.properties.Delegates
import app.screen.Screen
import logging.Logger
import adapters.AddonsAdapter
import app.ui.adapter.ComponentItem
import extensions.showStyled

class InstructorAllClassesFragment : BaseFragment(), Screen, StateCallback2 {

  init {
    Logger.start()
  }

  private var _binding: InstructorAllClassesListBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
   * that window.
   */
  private val binding get() = _binding!!

  /**
   * Starts at 1. The scroll listener increments it before each next-page request.
   */
  private var currentPage = 1
  /**
   * Last visible adapter position, recorded on each scroll state change and used as the scroll
   * target whenever the list is redrawn.
   */
  private var lastPosition = 0
  private lateinit var recyclerViewLayoutManager: LinearLayoutManager

  private lateinit var instructor: Instructor

  @Inject
  lateinit var componentFactory: ComponentViewHolderFactory

  @Inject
  lateinit var instructorAllClassesStateMachine: InstructorAllClassesStateMachine

  @Inject
  lateinit var navigator: Navigator

  @Inject
  lateinit var helper: EventAnalytics

  private val scheduledClasses = arrayListOf<ScheduledClass>()

  /**
   * Created on first access, which is in onViewCreated when it is attached to the RecyclerView, so
   * componentFactory must be injected by then.
   */
  private val adapter by lazy {
    AddonsAdapter(
      componentFactory
    )
  }

  override val shouldShowToolbar: Boolean = true

  /**
   * Each assignment logs the new value and launches a coroutine that waits until the lifecycle is
   * at least STARTED. A state set while the fragment is stopped is therefore rendered after it
   * restarts. Branches that touch views run their work through runOnUiThread.
   */
  override var state: InstructorAllClassesState by Delegates.observable(InstructorAllClassesState.Init) { property, oldValue, newValue ->
    Logger.debug {"currentState=$newValue"}
    lifecycleScope.launchWhenStarted {
      when (newValue) {
        InstructorAllClassesState.Init -> {
          Logger.debug {"InstructorAllClassesState.Init"}
        }
        is InstructorAllClassesState.InitialLoading -> {
          Logger.debug {"InstructorAllClassesState.InitialLoading"}
          showProgress()
        }
        InstructorAllClassesState.Loading -> {
          Logger.debug {"InstructorAllClassesState.Loading"}
        }
        is InstructorAllClassesState.Finished -> {
          Logger.debug {"InstructorAllClassesState.Finished"}
          // Redraws the classes already gathered without a loading footer, which removes the
          // "Loading more classes" row.
          requireActivity().runOnUiThread {
            hideProgress()
            displayComponents(scheduledClasses, lastPosition, false)
          }
        }
        InstructorAllClassesState.Error -> {
          Logger.debug {"InstructorAllClassesState.Error"}
          requireActivity().runOnUiThread {
            hideProgress()
          }
        }
        is InstructorAllClassesState.Success -> {
          Logger.debug {"InstructorAllClassesState.Success"}
          requireActivity().runOnUiThread {
            hideProgress()
            Logger.debug {"current page=$currentPage"}
            showClasses(newValue.classesList, newValue.showLoading)
          }
        }
        is InstructorAllClassesState.Message -> {
          Logger.debug {"InstructorAllClassesState.Message"}
          requireActivity().runOnUiThread {
            hideProgress()
            showSnackbar(newValue.message)
          }
        }
      }
    }
  }

  /*
   * UI
   */
  private fun showClasses(classes: PaginatedScheduledClasses, showLoading: Boolean) {
    Logger.trace { "current page=$currentPage" }
    // Appends rather than replaces, so pages accumulate: a 20-item page 1 plus a 20-item page 2
    // gives 40 entries. Duplicates are not filtered.
    scheduledClasses.addAll(classes.scheduledClasses)
    displayComponents(scheduledClasses,lastPosition,showLoading)
  }

  /**
   * Rebuilds the whole list each time. Each non-cancelled class adds a date header when its
   * formatted date differs from the previous one, then the class, then a divider. For classes on
   * Mon, Mon, Tue the result is header Mon, class, divider, class, divider, header Tue, class,
   * divider, followed by the footer.
   */
  private fun displayComponents(list: List<ScheduledClass>, position: Int, showLoading: Boolean) {
    Logger.trace()
    val components = arrayListOf<ComponentItem>()

    if(list.size > 0) {
      var previousDate = ""
      list.forEach { instructorClass ->
        Logger.debug { "instructorClass=$instructorClass" }
        // The `== false` comparison keeps only classes whose flag is exactly false, so a null
        // flag, if the type allows one, is skipped like a cancelled class.
        if(instructorClass.classEntity.isCancelled == false) {
          // A class without a startDateTime gets no header and leaves previousDate unchanged, so
          // it appears under the preceding date's header.
          instructorClass.classEntity.startDateTime?.let { startDateTime ->
            val nextDate = startDateTime.formatDate()

            // Add a date header whenever the day changes
            if (previousDate != nextDate) {
              previousDate = nextDate

              components.add(
                Header(
                  id = "Start Date $nextDate",
                  title = nextDate,
                  16,
                  8,
                  style = R.style.Body2,
                  color = ItemStyle.ColorResource(R.color.space_gray)
                )
              )
            }
          }

          components.add(ClassComponent(instructorClass))

          components.add(
            DividerItem(
              id = "Class Divider: ${instructorClass.classEntity.id}"
            )
          )
        }
      }
    }
    else {
      // Reached only when the list is empty. If every class is cancelled, the list is non-empty
      // and no message appears, leaving just the footer.
      components.add(
        Header(
          id = "No Upcoming Classes",
          title = resources.getString(R.string.no_upcoming_classes),
          16,
          style = R.style.Body2,
          color = ItemStyle.ColorResource(android.R.color.white)
        )
      )
    }

    // The footer is a loading row while more pages are expected; otherwise it is a blank header
    // used as bottom spacing.
    if(showLoading) {
      components.add(
        LoadingComponent("Loading more classes")
      )
    }
    else {
      components.add(
        Header(
          id = "Bottom Spacer",
          title = "",
          16,
          8,
          style = R.style.Body2,
          color = ItemStyle.ColorResource(R.color.space_gray)
        )
      )
    }

    if (components.isNotEmpty()) {
      Logger.debug { "display the class list components=$components" }
      adapter.setItems(components)
      Logger.debug { "scroll to position $position" }
      // Restores the last visible position so that appending a page does not jump back to the top.
      recyclerViewLayoutManager.scrollToPosition(position)
    }
    else {
      Logger.debug { "no components to display!" }
    }
  }

  private fun hideProgress() {
    Logger.trace()
    binding.loadingWheel.visibility = View.GONE
  }

  private fun showProgress() {
    Logger.trace()
    binding.loadingWheel.visibility = View.VISIBLE
  }

  private fun showSnackbar(message: String) {
    Logger.trace { "message=$message" }
    Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG).showStyled()
  }

  override fun onResume() {
    Logger.trace()
    super.onResume()

    // Compares the combined length of the trimmed name, a space and the suffix string with the
    // text set in onViewCreated. Over 20 characters, the title switches to the smaller Subtitle1
    // appearance.
    if((instructor.name.trim() + " " + resources.getString(R.string.instructors_classes)).length > 20) {
      Logger.debug { "change styling for long instructor name" }

      binding.toolbar.toolbarTitle.onPreDraw()
      TextViewCompat.setTextAppearance(
        binding.toolbar.toolbarTitle,
        R.style.Subtitle1
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger.trace()
    super.onViewCreated(view, savedInstanceState)

    // The key must match the one used when the fragment was created. `!!` throws if the argument
    // is missing, and onResume also depends on instructor being set.
    instructor = arguments?.getParcelable<Instructor>("INSTRUCTOR_KEY+InstructorAllClassesFragment")!!
    Logger.debug { "instructor=$instructor" }

    binding.toolbar.toolbar.setNavigationOnClickListener {
      Logger.debug { "CLICK: toolbar - navigator.navigateBack" }
      navigator.navigateBack()
    }

    binding.toolbar.toolbarTitle.text = "${instructor.name.trim()} ${resources.getString(R.string.instructors_classes)}"

    binding.recyclerView.adapter = adapter

    // The cast requires the layout to supply a LinearLayoutManager; otherwise it throws
    // ClassCastException.
    recyclerViewLayoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
    binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        Logger.trace()
        super.onScrollStateChanged(recyclerView, newState)

        // Runs only when the scroll state changes, such as starting, settling or going idle, not
        // for every scrolled pixel.
        lastPosition = recyclerViewLayoutManager.findLastVisibleItemPosition()
        Logger.debug { "position=$lastPosition" }

        // Request the next page when close to the end of the list
        if(state !is InstructorAllClassesState.Loading) {
          // With 45 items and lastPosition 36, the gap is 9, so the next page is requested; with
          // lastPosition 30, the gap is 15 and nothing happens.
          if (adapter.itemCount - lastPosition <= 10) {
            // The page counter is incremented and the request made on a new background thread,
            // keeping the load off the main thread.
            thread {
              Logger.debug { "loading next page=${currentPage + 1}" }
              ++currentPage
              instructorAllClassesStateMachine.loadInstructorClasses(instructor, currentPage)
            }
          }
        }
      }
    })

    // Asks for page 1 on a fresh view, since onDestroyView resets currentPage.
    instructorAllClassesStateMachine.handleAction(InstructorAllClassesState.InitialLoading(instructor), currentPage)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    Logger.trace()
    _binding = InstructorAllClassesListBinding.inflate(inflater,container,false)
    return binding.root
  }

  override fun onDestroyView() {
    Logger.trace()
    super.onDestroyView()
    // Resetting here makes a recreated view start again from page 1 with an empty list, instead of
    // appending to classes from the previous view. Nulling _binding drops the reference to the
    // destroyed views.
    currentPage = 1
    lastPosition = 0
    scheduledClasses.clear()
    _binding = null
  }

  companion object {}
}
