/*
 * Shows a member's class-completion statistics and lets the user share a screenshot of them.
 * onCreateView inflates the binding, onViewCreated sizes the circle, loads the logo, wires the
 * share button and then submits Retrieve to the state machine. Every assignment to state is
 * rendered once the lifecycle is started: a spinner for Init and Loading, stats for Success, a
 * snackbar for Message. Sharing runs from a permission check, to a bitmap capture of the scroll
 * root, to a MediaStore insert on an IO coroutine, to a chooser intent. The binding is valid only
 * between onCreateView and onDestroyView, and onDestroyView also cancels the scope's coroutines.
 */
package app.account

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.chat.SnackbarUtils
import app.chat.ViewCapture
import app.layout.binding.ClassesCompletedBinding
import logging.Logger
import app.messages.CalendarUtils
import app.messages.PicassoWrapper
import app.screen.Screen
import app.tenant.AccountRepository
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.ui.navigation.Navigator
import javax.inject.Inject
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import preferences.ThemePersistence

class ClassesCompletedFragment :
    Fragment(),
    Screen,
    ClassesCompletedView {

    init {
        Logger.created()
    }

    @Inject
    lateinit var themePersistence: ThemePersistence

    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    @Inject
    lateinit var stateMachine: ClassesCompletedStateMachine

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    @Inject
    lateinit var helper: AccountRepository

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others. onDestroyView
     * cancels only its children, so the job stays active and the scope still works if the view is
     * created again.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Non-null only from onCreateView until onDestroyView; getBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: ClassesCompletedBinding? = null
    private fun getBinding() = binding!!

    /**
     * Set in onCreateView and read by prepareAchievementSharing to find the scroll root to
     * capture.
     */
    private lateinit var rootView: View

    /**
     * Request code passed with the storage permission request, so the permission result can be
     * matched to this request.
     */
    val storageRequestCode = 355

    /**
     * Returns the part of the view that is visible on screen, in global coordinates;
     * adjustButtonWidth uses it to measure the studio cards.
     */
    private fun getGlobalVisibleRect(view: View): Rect {
        Logger.enter()
        return Rect().apply {
            view.getGlobalVisibleRect(this)
        }
    }

    private fun hideLoading() {
        Logger.enter()
        getBinding().loadingIndicator.visibility = View.GONE
    }
    private fun showLoading() {
        Logger.enter()
        getBinding().loadingIndicator.visibility = View.VISIBLE
    }

    private fun requestStoragePermission() {
        Logger.enter()
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            storageRequestCode
        )
    }

    /**
     * If write access is missing, this asks for it and returns without sharing;
     * prepareAchievementSharing runs only when permission is already granted.
     */
    private fun checkStoragePermission() {
        Logger.enter()

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestStoragePermission()
            return
        }
        prepareAchievementSharing()
    }

    /**
     * Switches to the Main dispatcher because callers such as shareBitmap run on an IO coroutine,
     * and the snackbar must be built and shown on the UI thread.
     */
    fun showMessage(message: String) {
        Logger.enter { "message=$message" }
        coroutineScope.launch (Dispatchers.Main){
            val snackBar = Snackbar.make(getBinding().snackbarContainer, message, Snackbar.LENGTH_LONG)
            SnackbarUtils.show(snackBar)
        }
    }

    /**
     * Called from an IO coroutine because insertImage writes the bitmap into the device's image
     * store. It returns the new item's URI as a string, or null when the insert fails.
     */
    private fun shareBitmap(bitmap: Bitmap) {
        Logger.enter { "bitmap=$bitmap" }
        val path = MediaStore.Images.Media.insertImage(
            requireActivity().contentResolver,
            bitmap,
            resources.getString(R.string.email_title),
            null
        )
        Logger.verbose { "path=$path" }
        // A failed insert ends with a snackbar and no chooser is opened.
        if (path == null) {
            showMessage(resources.getString(R.string.screenshot_failed))
            return
        }
        val uri = Uri.parse(path);

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.type = "image/png"
        startActivity(
            Intent.createChooser(
                shareIntent,
                resources.getString(R.string.send_achievements_using)
            )
        )
    }

    /**
     * setupViews runs before Retrieve is submitted, so the circle, logo and share listener are
     * ready before any state is rendered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.enter()
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        Logger.verbose {"stateMachine.submit(ClassesCompletedAction.Retrieve)"}
        stateMachine.submit(ClassesCompletedAction.Retrieve)
    }

    /**
     * Each assignment runs this callback. launchWhenStarted holds the rendering until the fragment
     * is at least STARTED, so a state set while stopped is drawn when the user returns. Error only
     * hides the spinner and shows no text, and Message leaves the spinner unchanged.
     */
    override var state: ClassesCompletedState by Delegates.observable(ClassesCompletedState.Init) { _, oldState, newState ->
        Logger.verbose { "currentState=$newState" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                ClassesCompletedState.Init -> {
                    Logger.verbose { "ClassesCompletedState.Init" }
                    showLoading()
                }
                ClassesCompletedState.Loading -> {
                    Logger.verbose { "ClassesCompletedState.Loading" }
                    showLoading()
                }
                is ClassesCompletedState.Success -> {
                    Logger.verbose { "ClassesCompletedState.Success" }
                    hideLoading()
                    showAchievements(
                        newState.achievements,
                        newState.countLocations
                    )
                }
                is ClassesCompletedState.Error -> {
                    Logger.verbose { "ClassesCompletedState.Error" }
                    hideLoading()
                }
                is ClassesCompletedState.Message -> {
                    Logger.verbose { "ClassesCompletedState.Message" }
                    showMessage(newState.message)
                }
            }
        }
    }

    /**
     * INVISIBLE, rather than GONE, keeps the space of hidden views, so the layout does not shift.
     * With zero classes the get-started text replaces the message. A single location hides both
     * studio cards. Otherwise the studio count is shown, and the most-visited name is hidden only
     * when it is null.
     */
    private fun showAchievements(achievements: Achievements, countLocations: Int) {
        Logger.enter { "achievements=$achievements, countLocations=$countLocations" }
        getBinding().classesCompleted.textViewClassesCompleted.text = achievements.classesCompleted.toString()
        getBinding().classesCompleted.textViewInstructorsTaken.text = achievements.instructorsTaken.toString()

        if (achievements.classesCompleted == 0) {
            getBinding().classesCompleted.textViewMessage.text = resources.getString(R.string.classes_completed_get_started)
        }

        if (achievements.memberSince == null) {
            getBinding().classesCompleted.textViewMemberSince.visibility = View.INVISIBLE
        } else {
            getBinding().classesCompleted.textViewMemberSince.text = CalendarUtils.formatDate(
                achievements.memberSince!!
            )
        }

        if (countLocations == 1) {
            getBinding().classesCompleted.cardViewMostVisitedStudios.visibility = View.INVISIBLE
            getBinding().classesCompleted.cardViewStudiosVisited.visibility = View.INVISIBLE
        } else {
            getBinding().classesCompleted.textViewStudiosVisited.text = achievements.numberOfStudiosVisited.toString()
            if (achievements.mostVisitedStudio == null) {
                getBinding().classesCompleted.textViewMostVisitedStudio.visibility = View.INVISIBLE
            } else {
                getBinding().classesCompleted.textViewMostVisitedStudio.text = achievements.mostVisitedStudio
            }
        }
    }

    /**
     * Resources.getSystem reports the whole screen's width in pixels, not the fragment's own
     * width. A 1080 px screen gets 1080 * 0.73 = 788 (truncated) + 24 = 812 px. A 720 px screen
     * gets 720 * 0.8 = 576 px.
     */
    private fun setupViews() {
        Logger.enter()

        getBinding().classesCompleted.layoutBackground.setBackgroundColor(themePersistence.backgroundColor)

        // Resize the circle to a percentage of the device width
        val deviceWidth: Int = Resources.getSystem().displayMetrics.widthPixels
        val percentage: Double
        val slack: Int
        if (deviceWidth <= 900) {
            percentage = 0.8
            slack = 0
        } else {
            percentage = 0.73
            slack = 24
        }
        val circleDiameter: Int = (deviceWidth * percentage).toInt() + slack
        Logger.verbose { "circle diameter=$circleDiameter" }

        val layoutParams = getBinding().classesCompleted.viewCircle.layoutParams
        layoutParams.height = circleDiameter
        layoutParams.width = circleDiameter
        getBinding().classesCompleted.viewCircle.layoutParams = layoutParams

        // The logo is looked up in the activity's views, not this fragment's binding, so the
        // fragment must be attached. A null darkMarkUrl, or a null from load, leaves the logo
        // untouched. onlyScaleDown keeps images already under 70 dp from being enlarged.
        val logo: ImageView = requireActivity().findViewById<ImageView>(R.id.image_view_header_logo)
        themePersistence.darkMarkUrl?.let {
            Logger.verbose {"picassoWrapper.load(themePersistence.darkMarkUrl)"}
            picassoWrapper
                .load(it)
                ?.resize(SnackbarUtils.dpToPx(70), SnackbarUtils.dpToPx(70))
                ?.centerInside()
                ?.onlyScaleDown()
                ?.into(logo)
        }

        getBinding().classesCompleted.buttonShareCompleted.setOnClickListener {
            Logger.verbose {"CLICK: buttonShareCompleted"}
            checkStoragePermission()
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the cards around it do not move.
     */
    fun hideShareButton() {
        Logger.enter()
        Logger.verbose {"disabling screenshot capability"}
        getBinding().classesCompleted.buttonShareCompleted.visibility = View.INVISIBLE
    }

    /**
     * The button is hidden only while the capture runs, so it does not appear in the shared image.
     * The capture happens on the calling thread, before visibility is restored, and only the
     * MediaStore work moves to IO.
     */
    fun prepareAchievementSharing() {
        Logger.enter()

        getBinding().classesCompleted.buttonShareCompleted.visibility = View.INVISIBLE
        val rootView = rootView.findViewById<View>(R.id.classes_completed_scroll_root)
        val bitmap = ViewCapture.captureBitmap(rootView)

        // Show button again
        getBinding().classesCompleted.buttonShareCompleted.visibility = View.VISIBLE

        if (bitmap != null) {
            coroutineScope.launch (Dispatchers.IO) {
                shareBitmap(bitmap)
            }
        } else {
            // If bitmap is null, show a message informing user
            val message = resources.getString(R.string.screenshot_failed)
            showMessage(message)
        }
    }

    /**
     * The width spans from the left edge of the most-visited card to the right edge of the
     * studios-visited card. For example, left 40 and right 1040 give 1000 px. abs keeps the value
     * positive if the cards are in the other order. The cast throws a ClassCastException unless
     * the button's parent is a LinearLayout.
     */
    fun adjustButtonWidth() {
        Logger.enter()
        val mostVisitedPosition = getGlobalVisibleRect(getBinding().classesCompleted.cardViewMostVisitedStudios)
        val studiosVisitedPosition = getGlobalVisibleRect(getBinding().classesCompleted.cardViewStudiosVisited)
        val params: LinearLayout.LayoutParams =
            getBinding().classesCompleted.buttonShareCompleted.layoutParams as LinearLayout.LayoutParams
        params.gravity = Gravity.CENTER
        val width = abs(studiosVisitedPosition.right - mostVisitedPosition.left)
        Logger.verbose { "buttonWidth=$width, mostVisitedPosition=$mostVisitedPosition, studiosVisitedPosition=$studiosVisitedPosition" }
        // HACK. Grab the right edge of studios visited and the left edge of most visited and create a number for a width.
        params.width = width
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.enter()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = ClassesCompletedBinding.inflate(inflater, container, false)
        rootView = getBinding().root
        return rootView
    }

    override fun onDestroyView() {
        Logger.enter()
        super.onDestroyView()
        // Cancels pending snackbar and share coroutines so they cannot touch the binding after it
        // is cleared on the next line.
        job.cancelChildren()
        binding = null
    }
}
