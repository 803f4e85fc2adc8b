package app.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.AddonsAdapter
import app.messages.withArguments
import app.ui.adapter.ComponentItem
import app.ui.components.ClassComponent
import app.ui.components.ComponentViewHolderFactory
import kotlinx.coroutines.launch
import logging.Logger
import java.util.Date

/**
 * The classes of one day of the schedule, a page of the schedule's day pager. Pages of classes
 * are added as the list reaches its last class, and the list's scrolling hides and shows the
 * schedule's filter button.
 */
class ClassListFragment : Fragment(), ClassListCallback {

    init {
        Logger.create()
    }

    lateinit var interactor: ScheduleInteractor

    lateinit var componentFactory: ComponentViewHolderFactory

    private val adapter by lazy { AddonsAdapter(componentFactory) }

    /** The day shown; read from the arguments given by [newInstance]. */
    private val date: Date by lazy { Date(requireArguments().getLong(DATE_KEY)) }

    /** The rows of the pages loaded so far. */
    private var components: List<ComponentItem> = emptyList()

    /** The last page loaded and the number of pages. */
    private var page = 0
    private var maxPage = Int.MAX_VALUE

    /** The page whose next page was asked for, so that it is asked once. */
    private var requestedAfterPage = -1

    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.enter()
        super.onCreate(savedInstanceState)
        interactor.initiate(date)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.enter()
        val list = RecyclerView(inflater.context)
        list.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        list.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)
        val list = view as RecyclerView
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                interactor.onAction(
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ClassListAction.ScrollingStopped
                    } else {
                        ClassListAction.ScrollingStarted
                    }
                )
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                requestNextPageAtEnd()
            }
        })
        adapter.submitList(components)
    }

    override fun onDestroyView() {
        Logger.enter()
        super.onDestroyView()
        recyclerView = null
    }

    /**
     * Shows a page of the day's classes: the first page replaces the list, a later one is added
     * below the classes shown. Called on a background thread.
     */
    override fun onClassListChanged(classListState: ClassListState) {
        Logger.debug { "classListState=$classListState" }
        lifecycleScope.launch {
            when (classListState) {
                is ClassListState.ClassList -> {
                    // A page still loading comes without pagination (page 0): it stands in for a
                    // list with no classes yet, and leaves the classes shown while a next page loads.
                    if (classListState.page == 0 && components.any { it is ClassComponent }) return@launch
                    components = if (classListState.page <= 1) {
                        classListState.components
                    } else {
                        components + classListState.components.filter { new ->
                            components.none { it.id == new.id }
                        }
                    }
                    page = classListState.page
                    maxPage = classListState.maxPage
                }
                ClassListState.Empty -> {
                    components = emptyList()
                    page = 0
                    maxPage = Int.MAX_VALUE
                }
            }
            requestedAfterPage = -1
            adapter.submitList(components)
        }
    }

    /** Asks for the next page once the last class of the list is in view. */
    private fun requestNextPageAtEnd() {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val lastClass = components.indexOfLast { it is ClassComponent }
        if (lastClass < 0 || layoutManager.findLastVisibleItemPosition() < lastClass) return
        if (page >= maxPage || requestedAfterPage == page) return
        requestedAfterPage = page
        Logger.debug { "last class reached, page=$page, maxPage=$maxPage" }
        interactor.onAction(ClassListAction.LastClassReached(page, maxPage))
    }

    companion object {
        private const val DATE_KEY = "ClassListFragment_DATE_KEY"

        /** The class list of the day of [date]. */
        fun newInstance(date: Date): ClassListFragment {
            Logger.enter()
            return ClassListFragment().withArguments(DATE_KEY to date.time)
        }
    }
}
