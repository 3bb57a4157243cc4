/*
 * Lets the user change their PIN in a full-screen dialog that cannot be cancelled. newInstance
 * stores the user, and onViewCreated binds the inputs, the buttons and the database access. Save
 * runs savePin, which checks the entered current PIN against the stored one, validates the new
 * PIN, then writes the updated user through the DAO. A failure shows a snackbar and leaves the
 * dialog open; only a successful save or Cancel dismisses it.
 */
package com.bridabex.goops.switchingUsers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.nome.data.NomeUserDao
import com.bridabex.goops.R
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.nome.models.NomeUser
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.Utilities
import org.threeten.bp.ZoneOffset
import java.util.Locale

/**
 * Dialog to change the user pin
 *
 */

class ChangeUserPinDialog : DialogFragment(), View.OnClickListener {

  companion object {
    /**
     * Sets the private field through the companion so that newInstance can fill it on the new
     * instance.
     */
    private fun setUser(dialog: ChangeUserPinDialog, user: NomeUser?) {
      dialog.user = user
    }

    /** Shortcut to create a new instance of ChangeUserPinDialog
     * @param[user] the associated NomeUser
     * @return a new instance of ChangeUserPinDialog
     */
    fun newInstance(user: NomeUser?): ChangeUserPinDialog {
      return ChangeUserPinDialog().apply { setUser(dialog = this, user) }
    }
  }

  private var user: NomeUser? = null
  private var userDao: NomeUserDao? = null
  private var currentPinInput: EditText? = null
  private var newPinInput: EditText? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // Back presses and outside touches cannot close the dialog, so only Cancel or a successful
    // save dismisses it.
    isCancelable = false
    return inflater.inflate(R.layout.custom_dialog_change_user_pin, container, false)
  }

  private fun hideSoftKeyboard() {
    // Get the InputMethodManager, and cast to a InputMethodManager
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
  }
  // called before onCreateView - can be used to adjust Dialog features etc
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.run {
      // remove the Dialog's title
      requestFeature(Window.FEATURE_NO_TITLE)
      if (!SubWayApplication.isTablet) {
        // transparent background
        setBackgroundDrawableResource(android.R.color.transparent)
      } else {
        // start from the bottom
        setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
      }
    }
    return dialog
  }

  // called when view created
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val mSave = view.findViewById<Button>(R.id.btnSave)
    val mCancel = view.findViewById<Button>(R.id.btnCancel)
    val fullName = view.findViewById<TextView>(R.id.fullName)
    val relativeLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)
    currentPinInput = view.findViewById(R.id.currentPin)
    newPinInput = view.findViewById(R.id.newPin)
    // The DAO stays null when the fragment has no context, and userDao?.update in savePin then
    // does nothing.
    userDao = context?.run { AppDatabase.getAppDatabase(this).nomeUsersDao() }
    mSave?.setOnClickListener(this)
    mCancel?.setOnClickListener(this)
    if (user != null) {
      // A missing name part becomes an empty string, so a user with only the first name "Ann"
      // shows as "Ann " with a trailing space.
      fullName?.text = StringBuilder(user?.firstName ?: "").append(" ").append(user?.lastName ?: "").toString()
    }

    // Touching the background hides the keyboard and clears focus from every field; returning true
    // consumes the touch.
    relativeLayout?.setOnTouchListener { _, _ ->
      hideSoftKeyboard()
      fullName?.clearFocus()
      currentPinInput?.clearFocus()
      newPinInput?.clearFocus()
      true
    }
  }

  override fun onStart() {
    super.onStart()
    // The layout is set here, once the window exists, so the dialog fills the screen in both width
    // and height.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onClick(v: View?) {
    if (v?.id == R.id.btnCancel) {
      dismiss()
    } else if (v?.id == R.id.btnSave) {
      hideSoftKeyboard()
      savePin()
    }
  }

  private fun savePin() {
    // Both inputs are trimmed and uppercased with Locale.US, so " ab12 " becomes "AB12" before the
    // comparison; the stored PIN matches only in that form.
    val currentPinCode = currentPinInput?.text?.toString()?.trim()?.uppercase(Locale.US) ?: ""
    val newPinCode = newPinInput?.text?.toString()?.trim()?.uppercase(Locale.US) ?: ""
    if (!matchesCurrentPin(currentPinCode)) {
      val invalidPinErrMsg = getString(R.string.user_info_invalid_current_pin_code)
      showMessage(invalidPinErrMsg)
    } else {
      // PinValidator returns an error message, or null when the new PIN is acceptable.
      val error = PinValidator.validatePin(context, newPinCode)
      if (error != null) {
        showMessage(error)
      } else {
        user?.run {
          // Stamps the change time in UTC and resets both sync-state fields to 0 before the record
          // is updated.
          updatedDate = org.threeten.bp.LocalDateTime.now(ZoneOffset.UTC)
          syncState = 0
          nomeSyncState  = 0
          pin = newPinCode
          userDao?.update(this)
        }
        dismiss()
      }
    }
  }

  private fun showMessage(message: String) {
    // The message appears only while the view exists; otherwise it is dropped.
    view?.let { Utilities.showSnackbar(it, message, context?.getString(R.string.ok), 0, null) }
  }

  /**
   * Returns false when user is null, because null never equals the non-null input.
   */
  private fun matchesCurrentPin(pin: String) = user?.pin == pin

}
