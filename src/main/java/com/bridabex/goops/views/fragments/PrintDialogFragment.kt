/*
 * Shows a full-screen dialog where the user picks a copy count, a variant and extras for one item,
 * then prints its labels or reprints one from the print history. onViewCreated loads the item's
 * template, extras and variants from the database and wires every control. A throttled tap on
 * print runs handleItemClick, which may stop for a manager check, then goes to
 * checkFillAtPrintTime and on to printItem, the date picker or the preview. A long press on print
 * runs the reprint flow: history lookup, the reprint setting, an optional manager switch, a popup
 * list, then rePrintItem. The normalPrint, reprint and fillPrintTime flags record which flow is
 * pending, so callback and onLabelSideSelected know where to resume.
 */
package com.bridabex.goops.views.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView
import com.mcxiaoke.koi.ext.onClick
import com.bridabex.goops.R
import com.bridabex.goops.adapters.ExtrasAdapter
import com.bridabex.goops.adapters.KioskQuantityAdapter
import com.bridabex.goops.adapters.ReprintAdapter
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.result.ItemResult
import com.bridabex.goops.database.media.NomeMedia
import com.bridabex.goops.database.media.dao.NomeMediaCategoryDao
import com.bridabex.goops.entity.printer.PrinterResult
import com.bridabex.goops.interfaces.PrinterResultInterface
import com.bridabex.goops.interfaces.UserSessionListener
import com.bridabex.goops.manager.CustomLabelsManager
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.UserDefaultManager
import com.bridabex.goops.nome.NomeUtils
import com.bridabex.goops.nome.dao.UsersDao
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.nome.mostUsedMedia.MostUsedMediaAdapter
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.switchingUsers.SwitchUsersDialog
import com.bridabex.goops.switchingUsers.SwitchUsersDialogCallback
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.ChangeLabelSizesDialog
import com.bridabex.goops.utilities.EditTextBackEvent
import com.bridabex.goops.utilities.EditTextImeBackListener
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.Variable
import com.bridabex.goops.utilities.convertToMediaType
import com.bridabex.goops.utilities.getExtensionFromUrl
import com.bridabex.goops.views.activities.SubOpsMainActivity
import com.bridabex.media.customViews.MediaDisplayerView
import media.MediaItem

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements the callbacks of the extras grid, variant grid, reprint list, how-to list, user
 * switch dialog and label size dialog, so each of those reports back into this fragment's fields.
 */
class PrintDialogFragment : DialogFragment(),
    ExtrasAdapter.ExtrasAdapterInterface, ReprintAdapter.ReprintDialogInterface,
    KioskQuantityAdapter.KioskQuantityAdapterInterface,
    MostUsedMediaAdapter.OnMediaItemListener,
    SwitchUsersDialogCallback, ChangeLabelSizesDialog.LabelSizeDialogListener {

    /**
     * Inside this class the name activity resolves to this field, set by newInstance, and not to
     * the Fragment getter. The click handlers call getActivity() explicitly when they want the
     * attached activity.
     */
    private var activity: SubOpsMainActivity? = null
    /**
     * Set only in newInstance; onViewCreated reads it at once, so the fragment must be created
     * through newInstance.
     */
    private lateinit var item: NomeItem
    private var price: Float? = null
    private var menuId: String? = null
    /**
     * Label template of the item; templates named "Qr" or "Qr2.2" bypass the manager and
     * fill-at-print-time checks in handleItemClick and the kill-date check in printItem.
     */
    internal var labelTemplate: NomeLabelTemplate? = null
    private var nomeMediaCategoryDao: NomeMediaCategoryDao? = null
    private var extrasAdapter: ExtrasAdapter? = null
    private var quantityAdapter: KioskQuantityAdapter? = null
    /**
     * Extras and variants stay null when the context is missing or the DAO returns null, and the
     * grid setup then hides their lists.
     */
    private var extras: ArrayList<NomeExtra>? = null
    private var variants: ArrayList<ItemResult>? = null
    private var categoryName: String? = null
    /**
     * Chooses between the primary and secondary name fields for the title, extras, variants and
     * every print call.
     */
    private var primaryLanguageSelected = true
    private var tenantId: String? = null
    private var listener: PrintDialogListener? = null
    private var openPreviewListener: OpenPreviewListener? = null
    var userSessionListener: UserSessionListener? = null
    /**
     * The extras adapter receives this same list instance, and onExtraClick can add one extra more
     * than once, so it holds one entry per selection.
     */
    private var selectedExtras: ArrayList<NomeExtra> = arrayListOf()
    /**
     * Defaults to the first variant in setupQuantityGridList; the reprint long press reads its
     * item's id and shelf life.
     */
    private var selectedVariant: ItemResult? = null
    private var selectedVariantPosition: Int? = null
    /**
     * Observable copy count shared by the text field, the plus and minus buttons and the print
     * calls, which receive this Variable itself. The handlers reset it to 1 when the text is empty
     * or all zeros.
     */
    private var copies: Variable<Int> = Variable(1)
    /**
     * While either flag is true, RptUpdater keeps stepping the count; the touch listeners clear
     * them on release or cancel.
     */
    private var mAutoIncrement: Boolean = false
    private var mAutoDecrement: Boolean = false
    private val repeatUpdateHandler = Handler()
    private var rqtUpdater: RptUpdater? = null
    /**
     * Milliseconds between steps while plus or minus is held, so about 20 steps per second.
     */
    private val REP_DELAY: Long = 50
    private var nomeUsersDao: UsersDao? = null
    private var nomeSessionManager: SessionManager? = null
    private var reprintList: List<PrintReportEntity>? = null
    private var reprintAdapter: ReprintAdapter? = null
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Set by checkFillAtPrintTime together with the date below, so onLabelSideSelected can rerun
     * that check with the same date after a label side is chosen.
     */
    private var fillPrintTime: Boolean = false
    private var fillPrintTimeDate: Date? = null
    private var currentPrintReportEntity: PrintReportEntity? = null
    /**
     * These two flags tell callback and onLabelSideSelected which flow to resume; both of them
     * test normalPrint first.
     */
    private var normalPrint: Boolean = false
    private var reprint: Boolean = false
    private var appDatabase: AppDatabase? = null
    private var reprintPopup: PopupWindow? = null
    private var switchUsersDialog: SwitchUsersDialog? = null
    /**
     * When true, a tap on the root view closes the how-to preview instead of dismissing the
     * dialog.
     */
    private var isHowToLayoutDisplayed: Boolean = false
    /**
     * Matches a non-empty text made only of '0' characters, such as "0" or "000". That text is
     * handled like an empty field, and the count becomes 1.
     */
    private val regexZeros = "^0+$"

    companion object {
        /**
         * The only place that sets item, activity, menuId, categoryName, language and tenant;
         * these values are kept in fields, not in the arguments bundle.
         */
        fun newInstance(
            activity: SubOpsMainActivity,
            menuId: String?,
            categoryName: String?,
            item: NomeItem,
            primaryLanguageSelected: Boolean,
            tenantId: String
        ): PrintDialogFragment {

            val printDialogFragment = PrintDialogFragment()
            printDialogFragment.categoryName = categoryName
            printDialogFragment.item = item
            printDialogFragment.menuId = menuId
            printDialogFragment.activity = activity
            printDialogFragment.primaryLanguageSelected = primaryLanguageSelected
            printDialogFragment.tenantId = tenantId

            return printDialogFragment
        }
    }

    /**
     * Stretches the dialog window to the whole screen with a transparent background, so the
     * layout's own root view covers the screen; onCreateDialog has already removed the title and
     * set the fullscreen flag.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_print, container, false)
    }

    /**
     * Runs its database queries synchronously, then wires the count field, buttons, print and
     * reprint handlers and the how-to list. Setup order matters: setupQuantityGridList picks the
     * default variant that the reprint long press reads later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no context, none of the data below is loaded, so the extras and variants stay null
        // and their lists are hidden.
        context?.let {
            appDatabase = AppDatabase.getAppDatabase(it)
            // The template and price are looked up by both the item id and its variant parent id.
            labelTemplate = appDatabase?.nomeLabelTemplateDao()?.getItemLabelTemplate(item.id, item.variantParentId)
            price = appDatabase?.nomeMenuItemAssocDao()?.getNomeItemPrice(menuId, item.id, item.variantParentId)?.price
            nomeMediaCategoryDao = appDatabase?.nomeMediaCategoryDao()
            nomeUsersDao = appDatabase?.nomeUsersDao()

            appDatabase?.nomeExtraDao()?.getExtras(item.id)?.let { it ->
                extras = ArrayList(it)
            }

            appDatabase?.nomeItemDao()?.getVariants(item.variantParentId)?.let { it ->
                variants = ArrayList(it)
            }
        }

        // The title shows the variant parent's name, in the primary or the secondary language.
        requireView().findViewById<TextView>(R.id.itemName)?.text =
            if (primaryLanguageSelected) item.variantParentName else item.secVariantParentName

        // The store number together with the tenant limits which media categories count for this
        // item.
        val storeNumber = UserDefaultManager.getStoreNumber()

        // Check if label contains How to images, otherwise hide the How to Images Button
        val ncs = nomeMediaCategoryDao?.getCategoriesForItem(storeNumber, item.id, tenantId)

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (ncs.isNullOrEmpty()) requireView().findViewById<Button>(R.id.howToButton)?.visibility = View.INVISIBLE

        // A tap on the background first closes an open how-to preview; only a tap while no preview
        // is shown dismisses the dialog.
        requireView().findViewById<FrameLayout>(R.id.rootView)?.onClick {
            if (isHowToLayoutDisplayed) {
                hideHowToLayout()
            } else {
                dialog?.dismiss()
            }
        }

        // Shows the extras list and its "use add-on" caption only when at least one extra was
        // loaded; setupQuantityGridList can hide them again.
        if (extras?.any() != true) {
            requireView().findViewById<RecyclerView>(R.id.extrasRecyclerView)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.useAddOn)?.visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.extrasRecyclerView)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.useAddOn)?.visibility = View.VISIBLE
        }

        setupExtrasGridList()
        setupQuantityGridList()

        // Starts the field at the initial count of 1.
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setText(copies.value.toString())
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount)
            .setOnEditTextImeBackListener(object : EditTextImeBackListener {
                override fun onImeBack(ctrl: EditTextBackEvent, text: String) {
                    if (requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.isEmpty()
                        || requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.toString().matches(regexZeros.toRegex())) {
                        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setText("1")
                        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setSelection(
                            requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.length)
                        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).clearFocus()
                        copies.value = 1
                    }
                }
            })
        // Updates the count as the user types, but only for text that is not empty and not all
        // zeros. For "", "0" or "00" the count keeps its last value until a print handler or the
        // back key resets it. Example: "12" gives 12, and "007" gives 7.
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.isNotEmpty()) {
                    if (!requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.toString().matches(regexZeros.toRegex())) {
                        copies.value = requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.toString().toInt()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // On Done the count is parsed again, with 1 for empty or all-zero text. The field is then
        // rewritten in normalized form, e.g. "007" becomes "7", with the cursor at the end.
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> if (requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.isNotEmpty()) {
                    if (!requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.toString().matches(regexZeros.toRegex())) {
                        copies.value = requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.toString().toInt()
                    } else {
                        copies.value = 1
                    }
                } else {
                    copies.value = 1
                }
            }
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setText(copies.value.toString())
                requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setSelection(
                    requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.length)

                Utilities.hideKeyboard(activity, requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount))

                requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).clearFocus()
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs.
            false
        })

        // A synced user default is inserted into the "use add-on" caption, followed by the serving
        // text.
        val multipleAddOnSelectTimes =
            UserDefaultManager.getSyncUserDefault("USER_DEFAULTS_MULTIPLE_ADD_ON_SELECT_TIMES")

        requireView()?.findViewById<TextView>(R.id.useAddOn)?.text =
            StringBuilder().append(getString(R.string.use_adds_on, multipleAddOnSelectTimes))
                .append(" ").append(getString(R.string.use_adds_on_serving))

        // Emits on each change of the count: the minus icon turns green above 1 and grey at 1,
        // since decrementCopies never goes below 1. onDestroy disposes this subscription.
        compositeDisposable.add(copies.observable.subscribe {
            if (copies.value!! > 1) {
                requireView().findViewById<ImageButton>(R.id.btnMinus).setImageResource(R.drawable.green_minus)
            } else {
                requireView().findViewById<ImageButton>(R.id.btnMinus).setImageResource(R.drawable.grey_minus)
            }
        })

        // Closes the keyboard first so the text field does not keep editing while the buttons
        // change the count.
        requireView().findViewById<ImageButton>(R.id.btnPlus)?.setOnClickListener {
            Utilities.hideKeyboard(getActivity(), requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount))
            incrementCopies()
        }
        requireView().findViewById<ImageButton>(R.id.btnMinus)?.setOnClickListener {
            Utilities.hideKeyboard(getActivity(), requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount))
            decrementCopies()
        }

        // A tap anywhere on the dialog body closes the reprint popup and sets the print button's
        // text back.
        requireView().findViewById<RelativeLayout>(R.id.parentRelativeLayout)?.setOnClickListener {
            hideReprintDialog()
        }

        // A long press starts the repeat loop. Returning false does not consume the long press, so
        // the normal click handling on release can still run.
        requireView().findViewById<ImageButton>(R.id.btnPlus)?.setOnLongClickListener {
            Utilities.hideKeyboard(getActivity(), requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount))
            mAutoIncrement = true

            rqtUpdater = RptUpdater()
            repeatUpdateHandler.post(rqtUpdater!!)

            false
        }
        requireView().findViewById<ImageButton>(R.id.btnMinus)?.setOnLongClickListener {
            Utilities.hideKeyboard(getActivity(), requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount))
            mAutoDecrement = true

            rqtUpdater = RptUpdater()
            repeatUpdateHandler.post(rqtUpdater!!)

            false
        }
        // Ends the repeat loop when the finger lifts or the gesture is cancelled. Returning false
        // lets the button's click and long-click handling go on.
        requireView().findViewById<ImageButton>(R.id.btnPlus)
            ?.setOnTouchListener { _: View?, event: MotionEvent? ->
                if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                    if (mAutoIncrement) mAutoIncrement = false
                }
                false
            }
        requireView().findViewById<ImageButton>(R.id.btnMinus)
            ?.setOnTouchListener { _: View?, event: MotionEvent? ->
                if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                    if (mAutoDecrement) mAutoDecrement = false
                }
                false
            }

        requireView().findViewById<Button>(R.id.btnCancel)?.setOnClickListener {
            dialog?.dismiss()
        }

        // Passes an empty tenant id when none was given.
        requireView().findViewById<Button>(R.id.howToButton)?.setOnClickListener {
            listener?.showHowToFragment(item, tenantId ?: "")

            AppLogger.logScreenEvent("Click on How tos [howToButton]", PrintDialogFragment::class.java.simpleName, "")
        }

        // Provides the current operator's role and name for the manager checks.
        nomeSessionManager = context?.let {
            SessionManager(it)
        }

        // throttleFirst passes only the first click in each 1000 ms window. A quick double tap
        // therefore starts a single print flow.
        val observableButton =
            RxView.clicks(requireView().findViewById<Button>(R.id.btnPrint)).throttleFirst(1000, TimeUnit.MILLISECONDS)
        val observer = observableButton.doOnError {
        }.subscribe {
            handleItemClick()
        }

        compositeDisposable.add(observer)

        // A long press on print starts the reprint flow. It normalizes the count, looks up this
        // variant's print history within its shelf life, and then applies the account's reprint
        // setting.
        requireView().findViewById<Button>(R.id.btnPrint)?.setOnLongClickListener {
            AppLogger.logScreenEvent("Long Click on print button [btnPrint]", PrintDialogFragment::class.java.simpleName, "")

            if (requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.isEmpty()
                || requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.toString().matches(regexZeros.toRegex())) {
                requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setText("1")
                requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setSelection(
                    requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.length)
                requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).clearFocus()
                copies.value = 1
            }

            // Set before the checks so a manager chosen in the switch dialog leads callback into
            // the reprint branch; it is cleared again when there is no history or no manager.
            reprint = true

            val printHistoryCount = context?.let { AppDatabase.getAppDatabase(it).printReportDao() }

            // Shelf life comes from the selected variant's item here, while onReprintClick and
            // onLabelSideSelected use the dialog's item.
            val shelfLifeHours = selectedVariant?.item?.shelfLifeHours?.toFloat()

            // Check if item has print history
            shelfLifeHours?.let {
                // The history window starts shelfLifeHours before now: e.g. 4 hours gives now
                // minus 4 × 3,600,000 = 14,400,000 ms. With no variant or no shelf life,
                // reprintList keeps its earlier value.
                reprintList = selectedVariant?.item?.id?.let { id ->
                    printHistoryCount?.getPrintReportsByShelfLife(Date().time - (it * 60*60 * 1000).toLong(), id)
                }
            }

            // Only a list that was loaded and came back empty stops here. A null list, with no
            // variant or no shelf life, continues to the reprint setting check.
            if (reprintList != null && reprintList.isNullOrEmpty()) {
                reprint = false
                Toast.makeText(context, getString(R.string.this_item_has_not_been_printed), Toast.LENGTH_SHORT).show()
                AppLogger.logScreenEvent("No print history", PrintDialogFragment::class.java.simpleName, "")
                return@setOnLongClickListener true
            }

            // Check if reprint is set to manager
            val reprint = appDatabase?.nomeSettingsDao()?.getSettingValue("reprint")

            if (reprint == "Manager") {
                // Check if a manager is logged in
                val nomeUsers = context?.let { context ->
                    AppDatabase.getAppDatabase(context).nomeUsersDao()
                        .getManagers(NomeUtils.getDeviceSerialNumber(context))
                }

                // Only an empty manager list blocks the reprint. A null list, when there is no
                // context, falls through to the role check.
                if (nomeUsers?.isEmpty() == true) {
                    Toast.makeText(context, getString(R.string.no_manager_on_duty), Toast.LENGTH_LONG)
                        .show()

                    this.reprint = false
                    AppLogger.logScreenEvent("No managers assigned to location to reprint", PrintDialogFragment::class.java.simpleName, "")
                } else {
                    // Check if current user is a manager
                    if (nomeSessionManager?.operatorRole.equals("Manager")) {
                        context?.let {
                            AppSharedPreferences.getInstance(it).saveManagerName(nomeSessionManager?.sessionOperatorName ?: "")
                        }

                        handleReprintDialog()
                    } else {
                        // The switch dialog reports the chosen manager through callback, which
                        // continues with handleReprintDialog because reprint is still true.
                        switchUsersDialog =
                            SwitchUsersDialog.newInstance(false, true, this@PrintDialogFragment)
                        switchUsersDialog?.show(
                            fragmentManager,
                            SwitchUsersDialog::class.simpleName
                        )

                        AppLogger.logScreenEvent("Showing list of managers to reprint", PrintDialogFragment::class.java.simpleName, "")
                    }
                }
            } else {
                handleReprintDialog()
            }

            // Consumes the long press so the throttled click does not start a print as well.
            true
        }

        if (NomeUtils.isNome(context)) {
            // Populate the latest How tos used
            populateLatestHowTos()
        }

        // Hide the How to media preview
        requireView().findViewById<TextView>(R.id.textDonePrintDialog)?.onClick {
            hideHowToLayout()
        }
    }

    /**
     * Normalizes the copy count to 1 when the field is empty or all zeros, then routes the print.
     * Qr templates go straight to printItem. A template with a manager-on-duty label continues
     * only when the device has no managers or the operator is a manager; otherwise it opens the
     * switch dialog with normalPrint set. Every other template goes to checkFillAtPrintTime.
     */
    fun handleItemClick() {
        if (requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.isEmpty()
            || requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.toString().matches(regexZeros.toRegex())) {
            requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setText("1")
            requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setSelection(
                requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.length)
            requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).clearFocus()
            copies.value = 1
        }

        // Show Manager Login Screen if item contains "Manager On Duty" Label
        if (labelTemplate?.name == "Qr" ||
                labelTemplate?.name == "Qr2.2") {
            printItem()
        } else {
            if (CustomLabelsManager.containsManagerOnDutyLabel(labelTemplate?.json)) {
                val nomeUsers = context?.let { context ->
                    AppDatabase.getAppDatabase(context).nomeUsersDao()
                        .getManagers(NomeUtils.getDeviceSerialNumber(context))
                }

                // No manager assigned to this device means nobody can sign, so the print goes
                // ahead without a switch.
                if (nomeUsers?.isEmpty() == true) {
                    checkFillAtPrintTime(getFillAtPrintTimeResult())

                    return
                } else {
                    // Check if current user is a manager
                    if (nomeSessionManager?.operatorRole.equals("Manager")) {
                        context?.let {
                            AppSharedPreferences.getInstance(it)
                                .saveManagerName(nomeSessionManager?.sessionOperatorName ?: "")
                        }

                        checkFillAtPrintTime(getFillAtPrintTimeResult())

                        return
                    } else {
                        // Set before the switch dialog opens so callback sends the chosen manager
                        // straight to printItem.
                        normalPrint = true
                        switchUsersDialog =
                            SwitchUsersDialog.newInstance(false, true, this)
                        switchUsersDialog?.show(
                            fragmentManager,
                            SwitchUsersDialog::class.simpleName
                        )

                        return
                    }
                }
            } else {
                checkFillAtPrintTime(getFillAtPrintTimeResult())

                return
            }
        }
    }

    /**
     * Called by the switch dialog with the chosen user. It stores that user's first and last name
     * as the manager name and closes the dialog. A pending normal print resumes with printItem,
     * which is checked before a pending reprint.
     */
    override fun callback(
        pin: String?,
        nomeUser: NomeUser?,
        serialNumber: String?,
        showManagersOnly: Boolean
    ) {
        context?.let {
            AppSharedPreferences.getInstance(it).saveManagerName("${nomeUser?.firstName} ${nomeUser?.lastName}")
        }

        switchUsersDialog?.dismiss()

        when {
            normalPrint -> printItem()
            reprint -> handleReprintDialog()
        }
    }

    /**
     * Reads the "reprint" setting again. "No" rejects the reprint with a toast, and "Yes" or
     * "Manager" opens the history popup under the print button. Any other value, including a
     * missing one, shows the "not printed" toast; both rejections clear the flag.
     */
    fun handleReprintDialog() {
        reprint = true

        context?.let {
            when (appDatabase?.nomeSettingsDao()?.getSettingValue("reprint")) {
                "No" -> {
                    reprint = false

                    Toast.makeText(it, getString(R.string.enable_reprint), Toast.LENGTH_SHORT)
                        .show()

                    AppLogger.logScreenEvent("Reprint is disabled on the account", PrintDialogFragment::class.java.simpleName, "")
                }
                "Yes", "Manager" -> {
                    activity?.let{ activity -> showReprintDialog(activity) }
                }
                else -> {
                    Toast.makeText(it, getString(R.string.this_item_has_not_been_printed), Toast.LENGTH_SHORT)
                        .show()

                    reprint = false

                    AppLogger.logScreenEvent("No print history", PrintDialogFragment::class.java.simpleName, "")
                }
            }
        }
    }

    /**
     * Each run changes the count by one step and posts a fresh instance REP_DELAY ms later, but
     * only while its flag holds. Clearing the flag ends the chain. Example: holding plus for one
     * second adds about 20. Holding minus at 1 keeps rewriting "1".
     */
    inner class RptUpdater : Runnable {
        override fun run() {
            if (mAutoIncrement) {
                incrementCopies()
                repeatUpdateHandler.postDelayed(RptUpdater(), REP_DELAY)
            } else if (mAutoDecrement) {
                decrementCopies()
                repeatUpdateHandler.postDelayed(RptUpdater(), REP_DELAY)
            }
        }
    }

    /**
     * Clears the flag first so the next tap on the root view dismisses the dialog. It then hides
     * the preview views and tears down the media displayer.
     */
    private fun hideHowToLayout() {
        AppLogger.logScreenEvent("Hiding media preview", PrintDialogFragment::class.java.simpleName, "")

        isHowToLayoutDisplayed = false

        requireView().findViewById<RelativeLayout>(R.id.howToLayoutPrintDialog)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textDonePrintDialog)?.visibility = View.GONE

        requireView().findViewById<MediaDisplayerView>(R.id.howToDisplayerViewPrintDialog)?.visibility = View.GONE
        requireView().findViewById<MediaDisplayerView>(R.id.howToDisplayerViewPrintDialog)
            ?.setEverythingOnFireAndDestroy()
    }

    /**
     * Opens the preview for a tapped how-to. The url fills both of the MediaItem's url fields, the
     * type comes from the file path's extension, and the source is "LOCAL" when a file exists at
     * that url path, otherwise "ONLINE". The displayer gets a one-item list starting at index 0.
     */
    override fun onMediaItemClick(nomeMedia: NomeMedia?, url: String?) {
        isHowToLayoutDisplayed = true

        requireView().findViewById<RelativeLayout>(R.id.howToLayoutPrintDialog)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textDonePrintDialog)?.visibility = View.VISIBLE

        requireView().findViewById<MediaDisplayerView>(R.id.howToDisplayerViewPrintDialog)?.visibility = View.VISIBLE

        val mediaItem = MediaItem(
            nomeMedia?.id,
            nomeMedia?.name,
            url,
            url,
            nomeMedia?.filePath?.getExtensionFromUrl()?.convertToMediaType(),
            if (File(url ?: "").exists()) "LOCAL" else "ONLINE",
            nomeMedia?.description
        )

        AppLogger.logScreenEvent("Media item clicked ${mediaItem.name}", javaClass.simpleName,
            "Id = ${mediaItem.id} | Type = ${mediaItem.type}")

        context?.let { context ->
            requireView().findViewById<MediaDisplayerView>(R.id.howToDisplayerViewPrintDialog)
                ?.setMediaList(
                    context,
                    childFragmentManager,
                    arrayListOf(mediaItem),
                    0
                )
        }
    }

    /**
     * Fills the how-to strip from the media reports. If the item has 1 to 3 most-used media, top
     * media not yet listed are appended until there are 4. Four or more most-used are shown as
     * they are, and with none the top media are used instead. The strip is hidden when that top
     * list is empty. Example: most-used [A, B] and top [B, C, D, E] give [A, B, C, D].
     */
    private fun populateLatestHowTos() {
        requireView().findViewById<LinearLayout>(R.id.latestHowToLayout)?.visibility = View.VISIBLE

        val mediaReportEntityList = appDatabase?.mediaReportDao()?.getMostUsedMedia(item.id, UserDefaultManager.getStoreNumber())?.toMutableList()

        if (!mediaReportEntityList.isNullOrEmpty() && mediaReportEntityList.size < 4) {
            appDatabase?.mediaReportDao()?.getTopMedias(item.id)?.let {
                for (media in it) {
                    if (mediaReportEntityList.size < 4) {
                        // Skips any media whose id is already in the list, so no how-to appears
                        // twice.
                        if (mediaReportEntityList.singleOrNull { it.id == media.id } == null) {
                            mediaReportEntityList.add(media)
                        }
                    }
                }
            }

            // Populate the most used How tos
            val adapter = MostUsedMediaAdapter(context, mediaReportEntityList, this)

            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            requireView().findViewById<RecyclerView>(R.id.latestHowToRecycler)?.layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.latestHowToRecycler)?.adapter = adapter

            AppLogger.logScreenEvent("Populating latest/most used How tos", javaClass.simpleName, "")
        } else if (!mediaReportEntityList.isNullOrEmpty()) {
            // Populate the most used How tos
            val adapter = MostUsedMediaAdapter(context, mediaReportEntityList, this)

            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            requireView().findViewById<RecyclerView>(R.id.latestHowToRecycler)?.layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.latestHowToRecycler)?.adapter = adapter

            AppLogger.logScreenEvent("Populating latest/most used How tos", javaClass.simpleName, "")
        } else {
            val topMediaList = appDatabase?.mediaReportDao()?.getTopMedias(item.id)

            if (topMediaList != null && topMediaList.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.latestHowToLayout)?.visibility = View.GONE

                AppLogger.logScreenEvent("No How tos to populate", javaClass.simpleName, "")
            } else {
                // Populate the top How tos
                val adapter = MostUsedMediaAdapter(context, topMediaList, this)

                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                requireView().findViewById<RecyclerView>(R.id.latestHowToRecycler)?.layoutManager = linearLayoutManager
                requireView().findViewById<RecyclerView>(R.id.latestHowToRecycler)?.adapter = adapter

                AppLogger.logScreenEvent("Populating latest/most used How tos", javaClass.simpleName, "")
            }
        }
    }

    /**
     * The host activity implements this to show the label size chooser and the how-to screen.
     */
    interface PrintDialogListener {
        fun changeLabelSizeDialog(labelSizeDialogListener: ChangeLabelSizesDialog.LabelSizeDialogListener?,
                                  labelSizeOfItem: String)

        fun showHowToFragment(nomeItem: NomeItem, tenantId: String)
    }

    /**
     * Casts the activity field from newInstance, not the context argument, to all three listeners.
     * The ClassCastException is thrown again with a message naming the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = try {
            activity as PrintDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity.toString()} must implement KioskFragmentListener")
        }

        openPreviewListener = try {
            activity as OpenPreviewListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity.toString()} must implement KioskFragmentListener")
        }

        userSessionListener = try {
            activity as UserSessionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement UserSessionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        openPreviewListener = null
    }

    /**
     * Shows the print history as a popup list under the print button, and the button reads
     * "reprint" while it is open. The view is measured first so that its width is known: the x
     * offset is (button width − popup width) / 2, so a 400 px button and a 300 px popup give 50.
     * The y offset of −15 raises it slightly. The button text is set back on dismiss.
     */
    private fun showReprintDialog(activity: FragmentActivity) {
        requireView().findViewById<Button>(R.id.btnPrint)?.setText(R.string.reprint)

        AppLogger.logScreenEvent("Showing reprint dialog", PrintDialogFragment::class.java.simpleName, "")

        // Initialize a new instance of LayoutInflater service
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflate the custom layout/view
        val customView = inflater.inflate(R.layout.dialog_reprint, null)

        // Initialize a new instance of popup window
        reprintPopup = PopupWindow(
            customView, // Custom view to show in popup window
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true // window is focusable
        )

        // Get a reference for the reprint list
        val reprintRecyclerView = customView.findViewById<RecyclerView>(R.id.reprintRecyclerView)

        // The adapter gets a mutable copy of reprintList, or null when no history was loaded.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Using print history as reprint
        reprintAdapter = ReprintAdapter(context, reprintList?.toMutableList(), this)

        reprintRecyclerView.layoutManager = layoutManager
        reprintRecyclerView.adapter = reprintAdapter

        // Gives the popup a background and makes it touchable outside, so a tap outside it closes
        // it.
        reprintPopup?.setBackgroundDrawable(BitmapDrawable())
        reprintPopup?.isOutsideTouchable = true

        // Finally, show the popup window on app
        customView.measure(View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED))

        reprintPopup?.showAsDropDown(
            requireView().findViewById<Button>(R.id.btnPrint),
            (requireView().findViewById<Button>(R.id.btnPrint).width - customView.measuredWidth) / 2,
            -15,
            Gravity.CENTER)

        reprintPopup?.setOnDismissListener {
            requireView().findViewById<Button>(R.id.btnPrint)?.setText(R.string.print)
        }
    }

    /**
     * Stores the chosen history entry so onLabelSideSelected can repeat this reprint. It collects
     * the extras printed with it within the item's shelf life and reprints the same number of
     * labels, 1 when unknown, with the entry's date. Nothing is printed when the item has no shelf
     * life or the entry has no date.
     */
    override fun onReprintClick(printReportEntity: PrintReportEntity, dateString: String) {
        AppLogger.logScreenEvent("Reprint item clicked with date $dateString | id = ${printReportEntity.id}",
                     ReprintAdapter::class.java.simpleName, "")

        currentPrintReportEntity = printReportEntity

        val printHistoryCount = context?.let { AppDatabase.getAppDatabase(it).printReportDao() }

        val shelfLifeHours = item.shelfLifeHours?.toFloat()

        shelfLifeHours?.let {
            printReportEntity.date?.let { date ->
                // Check if extras have print history
                val printExtrasList = printHistoryCount?.getPrintExtras(Date().time - (it * 60*60 * 1000).toLong(), printReportEntity.id)
                    ?.toMutableList()

                rePrintItem(printReportEntity.id, printReportEntity.nbPrintedLabels ?: 1,
                            Date(date),
                            printExtrasList)
            }
        }
    }

    /**
     * Sets the button text back to print even when no popup is open.
     */
    private fun hideReprintDialog() {
        requireView().findViewById<Button>(R.id.btnPrint)?.setText(R.string.print)
        reprintPopup?.dismiss()
    }

    /**
     * Asks the printer manager whether the item and the selected extras fit the label setup. If
     * not, and no side is set and this is a first attempt, it opens the label size chooser, whose
     * onLabelSideSelected calls printItem(true). Otherwise it shows the settings error. When
     * printing is possible, Qr templates print directly and kill-date labels open the activity's
     * date dialog; the rest print. Both of these successful paths dismiss the dialog.
     */
    private fun printItem(fromCallback: Boolean? = false) {
        normalPrint = true

        SubWayApplication.adPrinterManager.checkPrintLabelConfiguration(item, selectedExtras, object: PrinterResultInterface {
            override fun onSuccess (response: PrinterResult) {
                if (!response.checkIfCanPrint()) {
                    // fromCallback == false is true only for a literal false, so a retry from
                    // onLabelSideSelected shows the error and does not open the chooser again.
                    if (response.side == null && fromCallback == false) {
                        listener?.changeLabelSizeDialog(this@PrintDialogFragment,
                            response.labelSizeResult.toString())
                    } else {
                        (activity as SubOpsMainActivity).showPrintSettingErrorDialog(response)

                        normalPrint = false
                        dialog?.dismiss()
                    }
                } else {
                    if (labelTemplate?.name == "Qr" ||
                        labelTemplate?.name == "Qr2.2") {
                        printLabel(fromCallback)
                    } else {
                        // Check for kill date field
                        val killDateField = checkKillDate(selectedExtras)

                        // Show date picker dialog
                        if (killDateField != null) {
                            (activity as SubOpsMainActivity).showKillDateDialog(killDateField, item, labelTemplate, selectedExtras, selectedVariant?.item, copies, Date(),
                                primaryLanguageSelected, menuId)
                        } else {
                            // Otherwise print item quantity
                            printLabel(fromCallback)
                        }
                    }

                    normalPrint = false
                    dialog?.dismiss()
                }
            }
        })
    }

    /**
     * Resumes whichever flow was waiting on the chosen label side. A pending normal print wins,
     * then a pending reprint of currentPrintReportEntity, then a fill-at-print-time check with its
     * stored date. Each resumed call passes true so that a second failure shows the error.
     */
    override fun onLabelSideSelected () {
        SubWayApplication.changeLabelSizesDialog.dismiss()

        if (normalPrint) {
            printItem(true)
        } else if (reprint) {
            val context = SubWayApplication.getAppContext()
            val printHistoryCount = AppDatabase.getAppDatabase(context).printReportDao()

            val shelfLifeHours = item.shelfLifeHours?.toFloat()

            shelfLifeHours?.let {
                currentPrintReportEntity?.date?.let { date ->
                    currentPrintReportEntity?.id?.let { reportId ->
                        // Check if extras have print history
                        val printExtrasList = currentPrintReportEntity?.id?.let { id ->
                            printHistoryCount.getPrintExtras(Date().time - (it * 60*60 * 1000).toLong(), id)?.toMutableList()
                        }

                        rePrintItem(reportId, currentPrintReportEntity?.nbPrintedLabels ?: 1,
                                    Date(date),
                                    printExtrasList, true)
                    }
                }
            }

        } else if (fillPrintTime) {
            checkFillAtPrintTime(getFillAtPrintTimeResult(), fillPrintTimeDate ?: Date(), true)
        }
    }

    /**
     * Prints the selected item, extras, variant and copy count with no date and no report id. On a
     * configuration failure it either opens the label size chooser or shows the error and
     * dismisses the dialog. On success the caller printItem does the dismiss.
     */
    private fun printLabel(fromCallback: Boolean? = false) {
        SubWayApplication.adPrinterManager?.printLabels(labelTemplate?.id, labelTemplate?.name,
            labelTemplate?.json, item, selectedExtras, selectedVariant?.item, copies,
            null, primaryLanguageSelected, menuId,
            null, null, object: PrinterResultInterface {
                override fun onSuccess (response: PrinterResult) {
                    if (!response.checkIfCanPrint()) {
                        if (response.side == null && fromCallback == false) {
                            listener?.changeLabelSizeDialog(this@PrintDialogFragment,
                                response.labelSizeResult.toString())
                        } else {
                            (activity as SubOpsMainActivity).showPrintSettingErrorDialog(response)

                            normalPrint = false
                            dialog?.dismiss()
                        }
                    }
            }})
    }

    /**
     * Returns the kill-date field reported by CustomLabelsManager for the main template. Only when
     * that is null are the selected extras' templates checked as well. A non-null result makes
     * printItem open the date dialog.
     */
    private fun checkKillDate(extras: ArrayList<NomeExtra>) : String? {
        // Check for kill date point object in item main label
        var killDateField = CustomLabelsManager.containsKillDateField(labelTemplate)

        // Check for kill date point object in item extras labels
        if (killDateField == null) {
            for (es in extras) {
                killDateField =
                    CustomLabelsManager.containsKillDateField(appDatabase?.nomeLabelTemplateDao()
                        ?.getExtraLabelTemplate(es.id))
            }
        }

        return killDateField
    }

    /**
     * Marks a pending fill-at-print-time check with its date, so onLabelSideSelected can rerun it.
     * When a template needs filling, it builds one item entry per copy: 3 copies give 3 entries.
     * It takes the kill-date format of the first template that has one and checks the printer
     * setup. A format opens the date picker; otherwise the preview opens. When no template needs
     * filling it falls through to printItem.
     */
    private fun checkFillAtPrintTime(
        fillPrintTimeResult: Pair<Boolean, ArrayList<NomeLabelTemplate>>,
        date: Date = Date(), fromCallback: Boolean? = false) {
        val (shouldFillAtPrintTime, templates) = fillPrintTimeResult

        // Set fill at print time date to date
        fillPrintTime = true
        fillPrintTimeDate = date

        var killDateFormat: String? = null

        if (shouldFillAtPrintTime) {
            val items: ArrayList<NomeItem> = arrayListOf()

            for (i in 1..(copies.value!!)) {
                items.add(item)
            }

            // Use the kill date format of the first label containing a kill date field
            for (labelTemplate in templates) {
                if (CustomLabelsManager.containsKillDateField(labelTemplate) != null) {
                    killDateFormat = CustomLabelsManager.containsKillDateField(labelTemplate)

                    break
                }
            }

            // On a configuration failure the flag stays set, so a first attempt opens the label
            // chooser and later resumes here through onLabelSideSelected.
            SubWayApplication.adPrinterManager.checkPrintLabelConfiguration(item, selectedExtras, object: PrinterResultInterface {
                override fun onSuccess (response: PrinterResult) {
                    if (!response.checkIfCanPrint()) {
                        if (response.side == null && fromCallback == false) {
                            listener?.changeLabelSizeDialog(this@PrintDialogFragment,
                                response.labelSizeResult.toString())
                        } else {
                            (activity as SubOpsMainActivity).showPrintSettingErrorDialog(response)

                            normalPrint = false
                            dialog?.dismiss()
                        }
                    } else {
                        // Cleared only after the printer check passes, so the dialog or preview
                        // opens once.
                        fillPrintTime = false

                        val killDateFormatValue = killDateFormat

                        // Show kill date dialog if exist
                        if (killDateFormatValue != null) {
                            val fragmentManager = fragmentManager

                            SubWayApplication.datePickerDialogFragment =
                                DatePickerDialogFragment.newInstance(killDateFormatValue,
                                    items, selectedExtras, templates, copies, primaryLanguageSelected, menuId)

                            SubWayApplication.datePickerDialogFragment?.show(fragmentManager,
                                DatePickerDialogFragment::class.simpleName)
                        } else {
                            openPreviewListener?.openPreview(items, selectedExtras, templates, copies,
                                primaryLanguageSelected, menuId, date)
                        }

                        dialog?.dismiss()
                    }
                }
            })

        } else {
            printItem()
        }
    }

    /**
     * Collects the item's template plus one template for each selected extra; an extra selected
     * twice adds its template twice. Returns true with the list as soon as any template has a
     * fill-at-print-time field. Example: main template without the field and one extra template
     * with it gives (true, [main, extra]).
     */
    private fun getFillAtPrintTimeResult(): Pair<Boolean, ArrayList<NomeLabelTemplate>> {
        // Check for fill at print time point object in item label
        val templates: ArrayList<NomeLabelTemplate> = arrayListOf()

        labelTemplate?.let {
            templates.add(it)
        }

        // Check for fill at print time point object in item extras labels
        for (es in selectedExtras) {
            val labelTemplate = appDatabase?.nomeLabelTemplateDao()
                ?.getExtraLabelTemplate(es.id)

            labelTemplate?.let {
                templates.add(it)
            }
        }

        var checkFillAtPrintTimeResult = false
        for (labelTemplate in templates) {
            checkFillAtPrintTimeResult =
                CustomLabelsManager.containsFillAtPrintTime(labelTemplate.json)

            if (checkFillAtPrintTimeResult) {
                break
            }
        }

        return Pair(checkFillAtPrintTimeResult, templates)
    }

    /**
     * Rebuilds the extras from the history entries by looking each itemID up in the extras table;
     * entries with no match are skipped. The count is wrapped in a new Variable, so the dialog's
     * own copies value is not changed. With no context nothing prints. The dialog is dismissed on
     * success, or after the error on a retry.
     */
    private fun rePrintItem(reportId: String?, copies : Int, date: Date? = Date(), extras: List<PrintReportEntity>?, fromCallback: Boolean? = false) {
        val extrasList : ArrayList<NomeExtra> = arrayListOf()

        context?.let { context ->
            extras?.forEach {
                val extra = AppDatabase.getAppDatabase(context).nomeExtraDao().getExtra(it.itemID)

                if (extra != null) {
                    extrasList.add(extra)
                }
            }

            SubWayApplication.adPrinterManager?.printLabels(labelTemplate?.id, labelTemplate?.name,
                labelTemplate?.json, item, extrasList, selectedVariant?.item, Variable(copies),
                date, primaryLanguageSelected, menuId, reportId, null, object: PrinterResultInterface {
                    override fun onSuccess (response: PrinterResult) {
                        if (!response.checkIfCanPrint()) {
                            if (response.side == null && fromCallback == false) {
                                listener?.changeLabelSizeDialog(this@PrintDialogFragment,
                                    response.labelSizeResult.toString())
                            } else {
                                (activity as SubOpsMainActivity).showPrintSettingErrorDialog(response)

                                reprint = false
                                dialog?.dismiss()
                            }
                        } else {
                            dialog?.dismiss()
                        }
                    }
                })
        }
    }

    /**
     * Removes the last posted repeat step and disposes the count and print button subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (rqtUpdater != null) repeatUpdateHandler.removeCallbacks(rqtUpdater!!)

        compositeDisposable.dispose()
    }

    /**
     * The host activity implements this to preview the labels for fill-at-print-time items before
     * printing.
     */
    interface OpenPreviewListener {
        fun openPreview(nomeItem: ArrayList<NomeItem>?, extras: ArrayList<NomeExtra>?, labelTemplates: ArrayList<NomeLabelTemplate>?,
                        copies: Variable<Int>?, primaryLanguageSelected: Boolean, selectedMenuId: String?, date: Date = Date())
    }

    /**
     * Removes the title and sets the fullscreen flag here, because requestFeature must run before
     * the dialog gets its content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        return dialog
    }

    /**
     * Resets every extra's nbCopies to 0 before the adapter is built, so each opening starts with
     * no extra counts. The grid has 5 columns, and the adapter shares selectedExtras with this
     * fragment.
     */
    private fun setupExtrasGridList() {
        context?.let {
            extras?.forEach { e ->
                e.nbCopies = 0
            }

            val mLayoutManager = GridLayoutManager(it, 5)
            extrasAdapter = ExtrasAdapter(it, extras, selectedExtras, primaryLanguageSelected, this)

            requireView().findViewById<RecyclerView>(R.id.extrasRecyclerView).adapter = extrasAdapter
            requireView().findViewById<RecyclerView>(R.id.extrasRecyclerView).layoutManager = mLayoutManager
        }
    }

    /**
     * Lays out the variants in 4 columns and preselects the first one, both in the adapter and as
     * selectedVariant. With no variants the grid is hidden, and the extras section too when there
     * are no extras either.
     */
    private fun setupQuantityGridList() {
        context?.let {
            val mLayoutManager = GridLayoutManager(it, 4)

            if (variants?.any() == true) {
                selectedVariantPosition = 0
                selectedVariant = variants?.get(0)
            }

            quantityAdapter = KioskQuantityAdapter(it, variants, selectedVariantPosition, primaryLanguageSelected, this)
            requireView().findViewById<RecyclerView>(R.id.quantityRecyclerView).adapter = quantityAdapter
            requireView().findViewById<RecyclerView>(R.id.quantityRecyclerView).layoutManager = mLayoutManager

            if (variants.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.quantityRecyclerView).visibility = View.GONE

                if (extras.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.extrasRecyclerView).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.useAddOn)?.visibility = View.GONE
                }
            } else {
                requireView().findViewById<RecyclerView>(R.id.quantityRecyclerView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The log line shows nbCopies before the list changes. An extra already selected is removed
     * completely when its nbCopies is 0, otherwise appended once more. Example: nbCopies 2 adds a
     * second entry, and a later 0 removes both. A new extra is appended. Any open reprint popup is
     * closed.
     */
    override fun onExtraClick(position: Int, itemCode: String?) {
        extras?.get(position)?.let { extra ->

            AppLogger.logScreenEvent("Extras selected = " +
                    (if (primaryLanguageSelected) extra.displayName else extra.secDisplayName)
                        + " | Quantity = " + extra.nbCopies, PrintDialogFragment::class.java.simpleName, "")

            if (selectedExtras.contains(extra)) {
                if (extra.nbCopies == 0) selectedExtras.removeAll(setOf(extra))
                else selectedExtras.add(extra)
            } else selectedExtras.add(extra)
        }

        hideReprintDialog()

        extrasAdapter?.notifyDataSetChanged()
    }

    /**
     * Moves the adapter's highlight and replaces selectedVariant, which later prints and reprints
     * use; selectedVariantPosition is left as it is.
     */
    override fun onQuantityClick(position: Int, selectedVariant: ItemResult?) {
        AppLogger.logScreenEvent("Recipe selected =  " +
                (if (primaryLanguageSelected) selectedVariant?.item?.displayName else selectedVariant?.item?.secDisplayName),
                PrintDialogFragment::class.java.simpleName, "")

        quantityAdapter?.updateSelectedQuantity(position)
        this.selectedVariant = selectedVariant

        quantityAdapter?.notifyDataSetChanged()
    }

    /**
     * Logs the new and old values before adding one; the count has no upper limit. The field text
     * is rewritten with the cursor at the end and focus removed, so the text watcher sees the same
     * value again.
     */
    private fun incrementCopies() {
        AppLogger.logScreenEvent("Increasing # of copies to: ${copies.value!! + 1}", PrintDialogFragment::class.java.simpleName, "old value = ${copies.value!!}")

        copies.value = copies.value!!.plus(1)
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setText(copies.value.toString())

        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setSelection(
            requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.length)
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).clearFocus()
    }

    /**
     * Lowers the count only while it is above 1, so 1 is the floor. The field is rewritten every
     * time, even at 1, which keeps the text equal to the count after a held minus.
     */
    private fun decrementCopies() {
        if (copies.value!! > 1) {
            AppLogger.logScreenEvent("Decreasing # of copies to: ${copies.value!! - 1}", PrintDialogFragment::class.java.simpleName, "old value = ${copies.value!!}")
            copies.value = copies.value!!.minus(1)
        }
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setText(copies.value.toString())
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).setSelection(
            requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).text.length)
        requireView().findViewById<EditTextBackEvent>(R.id.txtPrintCount).clearFocus()
    }
}
