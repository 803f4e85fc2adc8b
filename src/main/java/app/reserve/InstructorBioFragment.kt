/*
 * Shows one instructor's profile header (photo, name, social icons) above a short list of their
 * upcoming classes, driven by an injected state machine. onCreateView inflates the binding, and
 * onViewCreated reads the Instructor from the arguments, fills the toolbar, attaches the adapter
 * and sends InitialLoading to the state machine. Results come back as assignments to `state`, and
 * each one is rendered once the fragment is at least started. renderClasses turns a Success
 * payload into a flat component list for AddonsAdapter. The binding exists only between
 * onCreateView and onDestroyView, so view work is kept to that window.
 */
package app.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.cancelFetch
import app.chat.displaySnackbar
import app.chat.dpToPx
import app.chat.fetchImage
import app.layout.binding.InstructorClassesListBinding
import logging.Logger
import app.messages.CalendarUtils
import app.messages.PicassoWrapper
import app.screen.Screen
import adapters.AddonsAdapter
import app.ui.adapter.ComponentItem
import app.ui.base.BaseFragment
import app.ui.components.ClassComponent
import app.ui.components.ComponentViewHolderFactory
import app.ui.components.InstructorItem
import app.ui.divider.DividerItem
import spacing.SpacerItem
import app.ui.items.Header
import app.ui.items.InstructorHeaderItem
import app.ui.items.ItemStyle
import analytics.EventAnalytics
import analytics.TapEvent
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Shows an instructor's profile together with their upcoming classes.
 */
class InstructorBioFragment : BaseFragment(), Screen, StateCallback {

    init {
        Logger.logConstructor()
    }

    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    /**
     * Set in onCreateView and cleared in onDestroyView; `binding` throws if read outside that
     * window.
     */
    private var _binding: InstructorClassesListBinding? = null
    private val binding get() = _binding!!
    private lateinit var layoutManager: LinearLayoutManager

    // the selected instructor
    private lateinit var instructor: Instructor

    @Inject
    lateinit var instructorBioStateMachine: InstructorBioStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    /**
     * Lazy so that componentFactory has been injected before the adapter is first built in
     * onViewCreated.
     */
    private val classesAdapter by lazy {
        AddonsAdapter(componentFactory)
    }

    /**
     * Lazy because requireContext throws until the fragment is attached; its palette colours the
     * toolbar background in onViewCreated.
     */
    private val appComponent by lazy {
        (requireContext().applicationContext as GrittyApplication).themePersistence
    }

    override val keepsState = true

    /**
     * The observable delegate fires on every assignment, even of an equal state, and each firing
     * launches its own coroutine that suspends until the lifecycle is STARTED. States set before
     * start are therefore rendered in order once the fragment starts, when the view and binding
     * exist.
     */
    override var state: InstructorBioState by Delegates.observable<InstructorBioState>(InstructorBioState.Init) { _, _, newState ->
        Logger.v { "currentState=$newState" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                // Init and Loading only log, so the spinner keeps whatever visibility it had.
                InstructorBioState.Init -> {
                    Logger.v { "InstructorBioState.Init" }
                }
                is InstructorBioState.InitialLoading -> {
                    Logger.v { "InstructorBioState.InitialLoading" }
                    showProgressView()
                }
                InstructorBioState.Loading -> {
                    Logger.v { "InstructorBioState.Loading" }
                }
                // Error only hides the spinner and shows no message, leaving the last rendered
                // list in place.
                InstructorBioState.Error -> {
                    Logger.v { "InstructorBioState.Error" }
                    hideProgressView()
                }
                is InstructorBioState.Success -> {
                    Logger.v { "InstructorBioState.Success" }
                    hideProgressView()
                    renderClasses(newState.classesList)
                }
                is InstructorBioState.Message -> {
                    Logger.v { "InstructorBioState.Message" }
                    hideProgressView()
                    showSnackbar(newState.message)
                }
            }
        }
    }

    override fun onStart() {
        Logger.logMethod()
        super.onStart()

        // onStart runs after onViewCreated, so `instructor` is already set here. A name of 21 or
        // more characters, for example, is switched to the smaller Subtitle1 appearance; a name of
        // exactly 20 characters keeps the layout's style.
        if (instructor.name.length > 20) {
            Logger.v { "change styling for long instructor name" }
            binding.instructorClassesToolbar.textInstructorName.onPreDraw()
            TextViewCompat.setTextAppearance(binding.instructorClassesToolbar.textInstructorName, R.style.Subtitle1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logMethod()
        super.onViewCreated(view, savedInstanceState)

        // The `!!` throws if the arguments are missing or hold no Instructor under this exact key,
        // so whoever opens this fragment must supply one.
        instructor = arguments?.getParcelable<Instructor>("INSTRUCTOR_KEY+InstructorBioFragment")!!
        Logger.v { "instructor=$instructor" }

        binding.instructorClassesToolbar.toolbarLayout.setBackgroundColor(appComponent.getColorPalette())

        // setup toolbar navigation listener
        binding.instructorClassesToolbar.toolbar.toolbar.setNavigationOnClickListener { onNavigateBackClicked(it) }

        // With no thumbnail, any pending load on the reused ImageView is cancelled and the view is
        // hidden; otherwise the image is fetched and the view shown.
        val imageUrl = instructor.thumbnailUrl
        if (imageUrl != null) {
            Logger.v { "imageInstructor.fetchImage($imageUrl, picassoWrapper)" }
            binding.instructorClassesToolbar.imageInstructor.fetchImage(imageUrl, picassoWrapper)
            binding.instructorClassesToolbar.imageInstructor.visibility = View.VISIBLE
        } else {
            Logger.v { "imageInstructor.cancelFetch(picassoWrapper)" }
            binding.instructorClassesToolbar.imageInstructor.cancelFetch(picassoWrapper)
            binding.instructorClassesToolbar.imageInstructor.visibility = View.GONE
        }
        val instructorName = instructor.name
        binding.instructorClassesToolbar.textInstructorName.text = instructorName

        // The adapter is attached before the load is requested, so a Success state always finds it
        // in place.
        binding.recyclerView.adapter = classesAdapter
        layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

        // setup toolbar icons
        instructor.instagramUrl?.let {
            if (it.isNotBlank()) {
                binding.instructorClassesToolbar.instagramIcon.visibility = View.VISIBLE
                binding.instructorClassesToolbar.instagramIcon.setOnClickListener { onInstagramClicked(it) }
            }
        }
        instructor.spotifyUrl?.let {
            if (it.isNotBlank()) {
                binding.instructorClassesToolbar.spotifyIcon.visibility = View.VISIBLE
                binding.instructorClassesToolbar.spotifyIcon.setOnClickListener { onSpotifyClicked(it) }
            }
        }

        // load instructor classes
        instructorBioStateMachine.handleAction(InstructorBioState.InitialLoading(instructor))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logMethod()
        _binding = InstructorClassesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logMethod()
        super.onDestroyView()
        // Dropping the binding after super.onDestroyView releases the old view hierarchy; a later
        // `binding` read would throw.
        _binding = null
    }

    private fun showSnackbar(message: String) {
        Logger.logMethod { "message=$message" }

        // The snackbar is anchored to binding.container, so this must run while the view exists,
        // as the state observer ensures.
        val snackbar = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG)
        displaySnackbar(snackbar)
    }

    private fun showProgressView() {
        Logger.logMethod()
        binding.loadingWheel.visibility = View.VISIBLE
    }

    private fun hideProgressView() {
        Logger.logMethod()
        binding.loadingWheel.visibility = View.GONE
    }

    // binding.instructorClassesToolbar.toolbar.toolbar.setNavigationOnClickListener
    private fun onNavigateBackClicked(view: View) {
        Logger.v { "CLICK: toolbar: navigator.navigateBack" }
        navigator.navigateBack()
    }

    // binding.instructorClassesToolbar.instagramIcon.setOnClickListener
    private fun onInstagramClicked(view: View) {
        Logger.v { "CLICK: instagramIcon, url=${instructor.instagramUrl}" }

        eventAnalytics.captureProductEvent(TapEvent.INSTRUCTOR_PROFILE_INSTAGRAM_TAPPED)

        // The listener is attached only when instagramUrl was non-blank, so the `!!` holds as long
        // as `instructor` is not reassigned. Instagram goes through openActivityByName, while
        // Spotify uses openActivity.
        navigator.openActivityByName(requireContext(), instructor.instagramUrl!!)
    }

    // binding.instructorClassesToolbar.spotifyIcon.setOnClickListener
    private fun onSpotifyClicked(view: View) {
        Logger.v { "CLICK: spotifyIcon, url=${instructor.spotifyUrl}" }

        eventAnalytics.captureProductEvent(TapEvent.INSTRUCTOR_PROFILE_SPOTIFY_TAPPED)

        navigator.openActivity(requireContext(), instructor.spotifyUrl!!)
    }

    /**
     * Builds the list from top to bottom: a header, then up to four non-cancelled classes grouped
     * under start-date headers, or a "no classes" header when none are scheduled, then a spacer
     * and finally the instructor bio item. The whole list is replaced on each Success.
     */
    private fun renderClasses(classes: PaginatedScheduledClasses) {
        Logger.logMethod()

        val components = mutableListOf<ComponentItem>()

        var classCount = 0
        // The choice uses the raw list size, cancelled classes included. For example, 5 classes
        // with 2 cancelled still gets InstructorHeaderItem, even though only 3 rows follow. With 1
        // to 4 classes the fourth Header argument is 0, and with none it is 16.
        if (classes.scheduledClasses.size > 4) {
            components.add(InstructorHeaderItem("Upcoming Classes", instructor))
        } else {
            components.add(
                Header(
                "Upcoming Classes", resources.getString(R.string.upcoming_classes),
                16, if (classes.scheduledClasses.size > 0) 0 else 16,
                background = ItemStyle.ColorResource(R.color.space_gray),
                textAppearance = R.style.Subtitle1
            )
            )
        }

        if (classes.scheduledClasses.size > 0) {
            // Holds the last date header emitted, so consecutive classes with the same formatted
            // date share one header.
            var lastStartDate = ""
            for (instructorClass in classes.scheduledClasses) {
                Logger.v { "instructorClass=$instructorClass" }

                // don't display canceled classes
                if (instructorClass.classEntity.isCancelled == false) {

                    // display the start date header
                    instructorClass.classEntity.startDateTime?.let {
                        // A class with a null startDateTime gets no date header, but it is still
                        // added under the previous one.
                        var startDate = CalendarUtils.formatDate(it)
                        if (lastStartDate != startDate) {
                            components.add(
                                Header(
                                    "Start Date $startDate", startDate,
                                    16, 8,
                                    background = ItemStyle.ColorResource(R.color.space_gray),
                                    textAppearance = R.style.Body2
                                )
                            )
                            lastStartDate = startDate
                        }
                    }

                    // display the class
                    components.add(ClassComponent(instructorClass))

                    // display the divider
                    components.add(DividerItem("Class Divider: ${instructorClass.classEntity.id}"))

                    // increment the class count and end the loop after four classes
                    if (++classCount >= 4) {
                        break
                    }
                }
            }
        } else {
            // Reached only when the scheduled list is empty; it uses a white background instead of
            // space_gray.
            components.add(
                Header(
                "No Upcoming Classes", resources.getString(R.string.no_upcoming_classes),
                16,
                background = ItemStyle.ColorResource(android.R.color.white),
                textAppearance = R.style.Body2
            )
            )
        }
        // Twelve dp are converted to pixels so that the gap above the bio looks the same across
        // screen densities.
        val margin = dpToPx(12)
        components.add(SpacerItem("Bio Spacer", margin, ItemStyle.ColorResource(R.color.space_gray)))
        // The bio item is always the last row, whatever branch the classes took.
        components.add(InstructorItem(instructor))

        Logger.v { "display the components=$components" }
        classesAdapter.submitList(components)
    }

    companion object {
    }
}
