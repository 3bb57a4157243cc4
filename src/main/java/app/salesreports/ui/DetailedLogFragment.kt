/*
 * Shows one log file in a scrollable text view, with a find bar that highlights matches and steps
 * through them, and a toolbar to close the screen or share the file by email. newInstance puts the
 * log file into the fragment's arguments. onCreateView builds the session manager and the layout.
 * onViewCreated then binds the views, styles the toolbar, loads the text through the view model
 * and wires the listeners, in that order. The view model holds the selected file, the query, the
 * match offsets and the position LiveData behind the match counter, so searching, arrow navigation
 * and the counter all go through it.
 */
package app.salesreports.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.BackgroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.subventory.main.BaseFragment
import app.resources.ColorIds
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.viewmodel.LogViewModel
import com.bridabex.goops.viewmodel.LogViewModel.LogFile

class DetailedLogFragment : Hilt_DetailedLogFragment(), SessionManager.SessionListener {

    private var logTextView: TextView? = null;
    private var matchCountView: TextView? = null
    private var findButton: Button? = null;
    private var upArrow : ImageView? = null
    private var downArrow : ImageView? = null
    /**
     * Read once when the fragment is constructed. It picks the text size in loadLogFile and
     * decides whether the phone toolbar colours apply.
     */
    private val isTablet = SubWayApplication.isTablet

    private var rightArrow : ImageView? = null
    private var leftArrow : ImageView? = null
    private var bottomView: View? = null
    private var searchView : SearchView? = null
    private lateinit var sessionManager: SessionManager
    private val viewModelDelegate: LogViewModel by viewModels()

    private var toolbarLayout:RelativeLayout? = null
    private var toolbar: RelativeLayout? = null
    private var cancelButton: TextView? = null
    private var storeTextView: TextView? = null
    private var usernameTextView: TextView? = null
    private var sendEmailButton: ImageView? = null

    companion object {
        /**
         * The "logFile" key must match the one loadLogFile reads, or loading throws.
         */
        fun newInstance(logFile: LogFile): DetailedLogFragment {
            val fragment = DetailedLogFragment()
            val args = Bundle()
            args.putParcelable("logFile", logFile)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must run before setupToolbar reads sessionManager. onCreateView calls it first, so the
     * lateinit field is set by then.
     */
    private fun initSessionManager() {
        sessionManager = SessionManager(requireContext(), this)
    }

    private fun loadLogFile() {
        // The dialog is dismissed only in the load callback, so it stays up until the text is in
        // place.
        ProgressDialogManager.getInstance().showDialog(childFragmentManager, "Loading")
        if (isTablet) {
            logTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        } else {
            logTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

        }
        // A fragment created without newInstance has no such argument and fails here with an
        // exception.
        val logFile = arguments?.getParcelable<LogFile>("logFile")
            ?: throw Exception("MyParcelable not found in arguments")
        viewModelDelegate.selectLogFile(logFile)
        // The callback gets the log text or null, and null is shown as empty text.
        viewModelDelegate.loadSelectedLog() {
            logTextView?.setText(it ?: "")
            ProgressDialogManager.getInstance().dismiss()
        }
    }

    private fun bindListeners() {
        // The button stays disabled until searchEnabled emits true.
        findButton?.isEnabled = false
        upArrow?.setOnClickListener {
            onUpArrowClick()
        }

        downArrow?.setOnClickListener {
            onDownArrowClick()
        }

        rightArrow?.setOnClickListener {
            onRightArrowClick()
        }

        leftArrow?.setOnClickListener {
            onLeftArrowClick()
        }

        findButton?.setOnClickListener {
            onFindClicked()
        }

        viewModelDelegate.searchEnabled.observe(viewLifecycleOwner) { isEnable ->
            findButton?.isEnabled = isEnable
        }

        // Both locals are captured by the listener below, so each submit can cancel the run still
        // pending from the previous one.
        var handler = Handler()
        var runnable: Runnable? = null

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // An empty submit reloads the plain log text, which drops any highlight spans left
                // by an earlier search.
                if (query == "") {
                    viewModelDelegate.loadSelectedLog() {
                        logTextView?.text = it ?: ""
                    }
                }
                // Debounce: only the latest query is applied after 500 ms
                runnable?.let { handler.removeCallbacks(it) }
                runnable = Runnable {
                    viewModelDelegate.searchQuery = query
                }
                runnable?.let {
                    handler.postDelayed(it, 500)
                }

                return false
            }

            // Every keystroke updates the query at once, without the submit delay. Returning false
            // leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModelDelegate.searchQuery = newText
                return false
            }
        })

        // A null position hides the counter, and 0 shows "0 matches found". Any other n shows "0
        // of n matches found": after three hits the counter reads "0 of 3 matches found" until an
        // arrow press sets a current index.
        viewModelDelegate.position.observe(viewLifecycleOwner) {
            when {
                it == null -> updateMatchText(null, null)
                it == 0 -> updateMatchText(null, it)
                else -> updateMatchText(0, it)
            }
        }
    }

    /**
     * commitSearch runs before the query is read. The match count from highlightMatches then goes
     * to setPosition, and the position observer turns it into counter text.
     */
    private fun onFindClicked() {
        viewModelDelegate.apply {
            commitSearch()
            this.searchQuery?.let {
                val position = highlightMatches(logTextView, it, Color.YELLOW)
                setPosition(position)
            }
        }
    }

    private fun onUpArrowClick() {
        // Scrolls so the text's top sits at the counter view's bottom coordinate, or at 0 when the
        // counter is missing.
        logTextView?.scrollTo(0, matchCountView?.bottom ?: 0)
    }

    /**
     * First jumps to the bottom view's top, then to the line holding the end-of-file marker
     * sentence. The sentence must match the log text exactly for indexOf to find it.
     */
    private fun onDownArrowClick() {
        logTextView?.scrollTo(0, bottomView?.top ?: 0)
        val lastLine = logTextView?.layout?.getLineForOffset(
            logTextView?.text?.indexOf("...End Of Logged File, this message is intentional to " +
                    "determine the end of file...") ?: 0 )
        logTextView?.scrollTo(
            0,
            logTextView?.layout?.getLineTop(lastLine ?: 0) ?: 0
        )
    }

    private fun onRightArrowClick() {
        // A null result leaves the view unchanged. Otherwise first is shown as the current index,
        // second is a character offset whose line is scrolled to the top, and third is shown as
        // the total.
        viewModelDelegate.nextEntry()?.let {
            updateMatchText(it.first, it.third)
            val lineNumber = logTextView?.layout?.getLineForOffset(it.second)
            logTextView?.scrollTo(0, logTextView?.layout?.getLineTop(lineNumber ?: 0) ?: 0)
        }
    }

    /**
     * Works like the right arrow but steps backwards through previousEntry.
     */
    private fun onLeftArrowClick() {
        viewModelDelegate.previousEntry()?.let {
            updateMatchText(it.first, it.third)
            val lineNumber = logTextView?.layout?.getLineForOffset(it.second)
            logTextView?.scrollTo(0, logTextView?.layout?.getLineTop(lineNumber ?: 0) ?: 0)
        }
    }

    /**
     * integer1 is the total and integer the current index. A null total hides and clears the
     * counter, and a null index shows only the total.
     */
    private fun updateMatchText(integer: Int?, integer1: Int?) {
        when {
            integer1 == null -> {
                matchCountView?.visibility = View.GONE
                matchCountView?.text = ""
            }
            integer != null -> {
                matchCountView?.visibility = View.VISIBLE
                matchCountView?.text = "$integer of $integer1 matches found"
            }
            else -> {
                matchCountView?.visibility = View.VISIBLE
                matchCountView?.text = "$integer1 matches found"
            }
        }
    }

    /**
     * Highlights each non-overlapping occurrence of word and returns how many it found. Nothing is
     * changed when there is no match. Example: word "ab" in "xabyab" matches at 1..3 and 4..6,
     * records offsets 3 and 6, and returns 2.
     */
    private fun highlightMatches(textView: TextView?, word: String, color: Int): Int {
        val textViewString = textView?.text.toString()
        var startIndex = textViewString.indexOf(word, 0)
        if (startIndex == -1) {
            return 0
        }
        var matchCount = 0
        val spannableString = SpannableString(textViewString)
        var endIndex = startIndex + word.length

        // endIndex is always at least the word's length here, so the loop ends only through the
        // break below.
        while (endIndex != -1) {
            // Records each match's end offset, not its start, in the view model.
            viewModelDelegate.addPosition(endIndex)
            matchCount++
            spannableString.setSpan(
                BackgroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Searching from endIndex skips overlaps: in "aaa" the word "aa" matches only once.
            startIndex = textViewString.indexOf(word, endIndex)
            if (startIndex == -1) {
                break
            }
            endIndex = startIndex + word.length
        }
        // toString above dropped any earlier spans, so only this search's highlights remain.
        textView?.text = spannableString

        return matchCount
    }

    override fun getTitleResId(): Int? {
        // Uses the home title when the flavor has a stored value, otherwise the default title.
        return if (AppFlavor.hasStoredSubwayValue()) Utilities.getHomeTitleRes() else AppSettings.getDefaultTitleRes()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initSessionManager()
        return createLayout(inflater, container)
    }

    private fun createLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(com.bridabex.goops.LayoutIds.fragment_detailed_local_logs, container, false)
        bottomView = v.findViewById(ResourceIds.bottomView)
        val linearLayout = v.findViewById<LinearLayout>(ResourceIds.toolbarLinearLayout)
        // The toolbar is inflated on its own and added into the layout's toolbar container. The
        // toolbar fields below point into it.
        val toolBar = View.inflate(context, LayoutIds.toolbar_detailed_local_logs, null)
        toolbarLayout = toolBar.findViewById(ResourceIds.relative_layout_toolbar)
        cancelButton = toolBar.findViewById(ResourceIds.cancel_button)
        storeTextView = toolBar.findViewById(ResourceIds.store_text_view)
        usernameTextView = toolBar.findViewById(ResourceIds.username_text_view)
        toolbar = toolBar.findViewById(ResourceIds.toolbar)
        sendEmailButton = toolBar.findViewById(ResourceIds.sendEmailButton)

        linearLayout.addView(toolBar)

        return v
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logTextView = view.findViewById(ResourceIds.logFileTextView)
        findButton = view.findViewById(ResourceIds.findButton);
        matchCountView = view.findViewById(ResourceIds.numberOfMatchTextView)
        upArrow = view.findViewById(ResourceIds.upArrow)
        downArrow = view.findViewById(ResourceIds.downArrow)
        rightArrow = view.findViewById(ResourceIds.rightArrow)
        leftArrow = view.findViewById(ResourceIds.leftArrow)
        bottomView = view.findViewById(ResourceIds.bottomView)
        searchView = view.findViewById(ResourceIds.searchView)

        // Lets the user scroll the text by dragging.
        logTextView?.movementMethod = ScrollingMovementMethod()
        // Order matters: setupToolbar uses the session manager, loadLogFile fills the text, and
        // bindListeners observes the view lifecycle, which exists from this point on.
        setupToolbar()
        loadLogFile()
        bindListeners()

    }

    private fun setupToolbar() {
        // Only phones where isSubOps is true get the primary background and white text. Other
        // cases keep the layout's own colours.
        if (!isTablet && AppFlavor.isSubOps()) {
            context?.let { context ->
                val primary = ContextCompat.getColor(context, ColorIds.colorPrimary)
                val white = ContextCompat.getColor(context, ColorIds.white)
                toolbarLayout?.run {
                    setBackgroundColor(primary)
                }

                cancelButton?.setTextColor(white)
                storeTextView?.setTextColor(white)
                usernameTextView?.setTextColor(white)
                toolbar?.setBackgroundColor(primary)
            }

        }
        cancelButton?.setOnClickListener {
            onCancelClicked()
        }
        sendEmailButton?.setOnClickListener {
            onSendEmailClicked()
        }

        // The operator name is filled in only while the session is not signed out.
        if (!sessionManager.isSignedOut()) {
            usernameTextView?.text = sessionManager.getSessionOperatorName()
        }
    }

    private fun onCancelClicked() {
        val tag = DetailedLogFragment::class.java.simpleName
        // Logs the click, then pops the back stack to leave this screen.
        AppLogger.logScreenEvent("Click on Close button [cancel_button]", tag, "")
        activity?.run {
            supportFragmentManager.popBackStack()
        }
    }

    private fun onSendEmailClicked() {
        val tag = DetailedLogFragment::class.java.simpleName
        AppLogger.logScreenEvent("Click on send email button [sendEmailButton]", tag, "")
        context?.let { context ->
            val logFile = viewModelDelegate.logFile ?: return
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(com.bridabex.goops.StringResources2.support_logs))
            intent.putExtra(Intent.EXTRA_TEXT, getString(com.bridabex.goops.StringResources2.find_attached_log_file))
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for the app, and the file must lie in a path that provider shares, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(context,
                context.getPackageName() + ".provider", logFile)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // A chooser lets the user pick which app sends the message with the attached file.
            startActivity(Intent.createChooser(intent,
                getString(com.bridabex.goops.StringResources2.pick_email_provider)))
        }
    }
}
