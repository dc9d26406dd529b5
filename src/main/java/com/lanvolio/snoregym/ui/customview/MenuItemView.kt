/*
 * Builds a settings row from an inflated layout: a label, an optional icon, top and bottom
 * separators, and a switch or a forward arrow at the end. XML attributes from the MenuItemView
 * styleable set these once at construction, and only the constructors that take an AttributeSet
 * read them. Afterwards, callers can set the switch state, a check listener and the info text, and
 * all switch access goes through a BetterSwitch built around the layout's switch.
 */
package com.lanvolio.snoregym.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.ViewMenuItemBinding

class MenuItemView : LinearLayout {

    private lateinit var binding: ViewMenuItemBinding
    private lateinit var betterSwitch: BetterSwitch

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews(context)
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initializeViews(context)
        loadAttributes(context, attrs)
    }

    fun setSwitcherValue(isEnabled: Boolean) {
        betterSwitch.silentlySetChecked(isEnabled)
    }

    fun setOnSwitchCheckedListener(listener: CompoundButton.OnCheckedChangeListener) {
        betterSwitch.setOnCheckedChangeListener(listener)
    }

    fun setInfoText(text: String) {
        binding.infoText.text = text
    }

    private fun initializeViews(context: Context) {
        orientation = VERTICAL
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with this view as its parent, so its views become children of
        // this vertical LinearLayout.
        binding = ViewMenuItemBinding.inflate(inflater, this)
        // This must follow the inflation, because the wrapper is built from binding.switchButton.
        betterSwitch = BetterSwitch(context, binding.switchButton)
    }

    private fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        val styleAttrs = context?.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        setTopSeparatorVisible(styleAttrs?.getBoolean(R.styleable.MenuItemView_top_separator, false)!!)
        setBottomSeparatorVisible(styleAttrs.getBoolean(R.styleable.MenuItemView_bottom_separator, false))
        setLabelText(styleAttrs.getString(R.styleable.MenuItemView_menu_text) ?: "")
        // An id of 0 means no icon was given, so the layout's own icon stays.
        val iconResId = styleAttrs.getResourceId(R.styleable.MenuItemView_menu_icon, 0)
        if (iconResId > 0) {
            setIconDrawable(iconResId)
        }

        setSwitcherValue(styleAttrs.getBoolean(R.styleable.MenuItemView_switcher_value, false))
        // menu_item_type defaults to 0, which selects Arrow.
        setMenuTypeValue(styleAttrs.getInteger(R.styleable.MenuItemView_menu_item_type, 0))
        // A TypedArray must be recycled once read, and nothing reads styleAttrs after this.
        styleAttrs.recycle()
    }

    private fun setTopSeparatorVisible(visible: Boolean) {
        binding.topSeparator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setBottomSeparatorVisible(visible: Boolean) {
        binding.bottomSeparator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setLabelText(text: String) {
        binding.label.text = text
    }

    private fun setIconDrawable(iconId: Int) {
        binding.icon.setImageResource(iconId)
    }

    private fun setMenuTypeValue(type: Int?) {
        // Matching is by enum ordinal, not by the constructor value: 0 is Arrow and 1 is Switcher,
        // and any other number leaves both views as the layout inflated them.
        when (type) {
            SettingsMenuType.Arrow.ordinal -> {
                binding.switchButton.visibility = View.GONE
                binding.nextIcon.visibility = View.VISIBLE
            }
            SettingsMenuType.Switcher.ordinal -> {
                binding.switchButton.visibility = View.VISIBLE
                // INVISIBLE, unlike GONE, keeps the arrow's space in the row next to the switch.
                binding.nextIcon.visibility = View.INVISIBLE
            }
        }
    }

    enum class SettingsMenuType(value: Int) {
        Arrow(0),
        Switcher(1)
    }
}
