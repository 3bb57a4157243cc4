/*
 * Shows current weather and a five-day forecast in a dialog. On tablets it is a framed panel at
 * the right of the screen; on phones it is a full-screen frameless window with the content set
 * inside margins. onCreate restores the phone top margin and gets the view model, and onResume
 * sizes and places the window. onViewCreated picks coordinates, lays out the phone margins,
 * requests the weather and binds the view once the forecast list arrives.
 */
package weather.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bridabex.goops.DimenResources
import com.bridabex.goops.LayoutIds
import com.bridabex.goops.ResourceIds
import com.bridabex.goops.StyleIds
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.weather.model.WeatherData
import com.bridabex.goops.weather.view.WeatherView
import com.bridabex.goops.weather.viewmodel.WeatherViewModel
import com.bridabex.goops.weather.viewmodel.WeatherViewModelFactory
import com.bridabex.sharedcomponents.locationtracker.LocationTracker
import di.DependencyProvider

class WeatherDialogFragment(private val dialogTopMarginMobile : Int = 0 ) : DialogFragment() {
    /**
     * Null until onCreate sets it, so later callbacks reach it through safe calls.
     */
    private var viewModel: WeatherViewModel? = null
    private val isTablet = SubWayApplication.isTablet
    private val topMarginKey = "dialogTopMarginMobile"
    /**
     * Starts from the constructor value. A fragment rebuilt through the generated no-arg
     * constructor would get 0, so onCreate takes the saved value instead.
     */
    private var topMarginMobile = dialogTopMarginMobile
    /**
     * Pixels, used as the tablet panel's gap from the right edge and added to the phone top
     * margin.
     */
    private val sideMargin = 20 //pixel
    /**
     * Pixels kept free at the top of the tablet window: it is the y offset and is taken off the
     * screen height.
     */
    private val bottomOffset = 48
    private var parentLayout : LinearLayout? = null
    private var contentLayout : LinearLayout? = null
    private var weatherView : WeatherView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null and the constructor value stays; on recreation the
        // saved margin wins.
        topMarginMobile = savedInstanceState?.getInt(topMarginKey, topMarginMobile) ?: topMarginMobile
        // Tablets keep the default dialog frame and style.
        if (!isTablet) setStyle(STYLE_NO_FRAME, StyleIds.UsersDialogFragment)
        viewModel = ViewModelProvider(this, WeatherViewModelFactory(DependencyProvider.getApplication(this), SubWayApplication.getWeatherRepository())).get(WeatherViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(topMarginKey, topMarginMobile)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the window gets content, so it is called here, before
        // the view is inflated.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val lp = dialog.window?.attributes
        if (!isTablet) {
            lp?.windowAnimations = StyleIds.FadeDialogAnimation
            dialog.window?.attributes = lp;
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.weather_dialog_fragment, container, false)
        // The transparent window background lets the inflated layout draw its own background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        return view
    }

    override fun onResume() {
        super.onResume()
        if (isTablet) {
            // tablet positioning
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels

            val dialogWidth = resources.getDimensionPixelSize(DimenResources.weather_dialog_width)

            // Example: with a 1920 x 1200 display and a 600 px dialogWidth, height is 1200 - 48 =
            // 1152, x is 1920 - 600 - 20 = 1300 and y is 48.
            val dialogHeight = height - bottomOffset

            dialog?.window?.attributes?.apply {
                // Gravity at top-start makes x and y offsets from the top-left corner, so the
                // right edge of the panel ends sideMargin px from the screen edge.
                gravity = Gravity.TOP or Gravity.START
                x = width - dialogWidth - sideMargin
                y = bottomOffset
            }.also {
                // The changed attributes are assigned back so that the window applies them.
                dialog?.window?.attributes = it
            }

            dialog?.window?.setLayout(dialogWidth, dialogHeight)
        } else {
            // On phones the window is the whole screen: the content sits inside it at its margins, a tap beside it closes.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parentLayout = view.findViewById(ResourceIds.weatherParentId)
        contentLayout = view.findViewById(ResourceIds.weatherContentLayout)
        weatherView = view.findViewById(ResourceIds.weatherView)

        if (!isTablet) {
            parentLayout?.setOnClickListener { dismiss() }
        }

        // An unexpired saved location supplies only the coordinates, and city and country stay
        // empty. Otherwise the demo-mode store supplies all four values.
        var lat : Double? = null; var lon: Double? = null; var city = ""; var country = ""
        val location = LocationTracker.getInstance().getSavedLocation()
        if (location != null && !location.isExpired) {
            lat = location.latitude; lon = location.longitude
        } else {
            val store = DemoModeManager.getStoreGoOps(context)
            city = store?.city ?: ""
            country = store?.country ?: ""
            // If the store is null, lat and lon stay null and no weather is requested.
            lat = store?.latitude; lon = store?.longitude
        }

        if (!isTablet) {
            // mobile positioning
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            (LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .also {
                    // Example: on a 1080 x 2340 display with topMarginMobile 100, the top margin
                    // is 120, start and end are 1080 / 40 = 27, and the bottom is 2340 / 30 = 78
                    // pixels.
                    it.topMargin = topMarginMobile + sideMargin
                    it.marginStart = (width / 40)
                    it.marginEnd = (width / 40)
                    it.bottomMargin = height / 30
                }.also {
                    contentLayout?.layoutParams = it
                }
        }

        // Without both coordinates, nothing is requested or observed and the view is left unbound.
        if (lat != null && lon != null) {
            viewModel?.getWeatherWithDefaults(
                latitude = lat,
                longitude = lon,
                city = city,
                country = country,
                isLightMode = true
            )

            activity?.let {
                // Tied to viewLifecycleOwner, so observation stops when the view is destroyed.
                // Binding waits for the forecast list and reads current weather from
                // weatherLiveData at that moment. It passes nulls if that holds no value yet.
                viewModel?.weather5DayForecastLiveData?.observe(viewLifecycleOwner, Observer<Any?> {
                    // Emissions that are not lists, such as null, are ignored.
                    if (it is List<*>) {
                        weatherView?.bindWeather(viewModel?.weatherLiveData?.value?.weatherResponse, viewModel?.weatherLiveData?.value?.weatherForecastResponse, it as List<WeatherData>?)
                    }
                })
            }
        }


    }

}
