/*
 * Stores the code and its alpha in fields, and both onCreateView and setCode draw them through
 * updateCodeView. setCode may run before the view exists; view is then null and nothing is drawn,
 * so the stored values are applied at inflation.
 */
package app.quarara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bridabex.goops.R

// Shows the quarara code as "123-456"; a placeholder is shown faded until a code is set.
class QuararaCodeFragment : Fragment() {

    private var code: String? = null
    private var alpha: Float = 0.04f

    fun updateCodeView(v: View?) {
        if (v == null) return

        val textView = v.findViewById<TextView>(R.id.quarara_code)
        // Splitting at index 3 requires at least three characters. The placeholder "000000"
        // becomes "000-000".
        val codeText = code ?: "000000"
        val truncated = String.format(
            "%s-%s",
            codeText.substring(0, 3),
            codeText.substring(3)
        )
        textView.text = truncated
        textView.alpha = alpha
    }

    fun setCode(code: String?) {
        this.code = code
        // Any call makes the text fully opaque, even setCode(null), which shows the placeholder at
        // full alpha.
        this.alpha = 1.0f
        updateCodeView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_quarara_code_display, container, false)
        updateCodeView(v)
        return v;
    }
}
