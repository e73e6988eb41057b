/*
 * Renders one consumption-summary row: a chip per product that has a number and, for the selected
 * product, its name, a usage progress bar, a benefits block and a horizontally paged card list
 * with dot indicators. The constructor inflates the layout and sets up the card list. If any
 * products exist, it builds the chips and then listens for chip changes. Each selection is mapped
 * back to a product index and passed to selectProductFromChipGroup, which refreshes the title,
 * bar, benefits and cards in turn. The current card adapter, the snapped card position and the
 * active scroll listener are shared across selections so that each new product replaces the
 * previous product's setup.
 */
package br.com.bellalio.minhaoi.rows.view.consumptionSummary

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.databinding.RowConsumptionSummaryBinding
import br.com.bellalio.minhaoi.databinding.RowConsumptionSummaryPackageItemBinding
import br.com.bellalio.minhaoi.model.StackItems
import br.com.bellalio.minhaoi.rows.model.RowCard
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil
import br.com.bellalio.minhaoi.rows.view.datainfo.CardsRecyclerViewPaddingDecoration
import br.com.bellalio.minhaoi.util.getSelectedIndex

/**
 * The view is built entirely from its constructor arguments. A null mData, or one without
 * products, leaves the main container hidden, and parentFragment is only forwarded to the target
 * action of the details button.
 */
@SuppressLint("ViewConstructor")
class ConsumptionSummaryView(appContext: Context, private val mData: ConsumptionSummaryRow?, private val parentFragment: Fragment?): CustomFrameLayout(appContext) {

    /**
     * Adapter for the currently selected product's cards, or null until a product with users is
     * shown.
     */
    private var mCardsAdapterRow: RowConsumptionSummaryCardAdapter? = null
    /**
     * Position of the first completely visible card, refreshed while scrolling and pushed to the
     * adapter once scrolling stops.
     */
    private var mScrollCenterPos = 0
    /**
     * Kept so the previous product's scroll listener can be removed before a new one is added,
     * which stops listeners from piling up on the shared RecyclerView.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Both defaults are captured on their first read in visibilityCards, before that call changes
     * the title's style, so they hold the layout's original values. textSize is in pixels, which
     * is why it is later restored with COMPLEX_UNIT_PX.
     */
    private val cardsTitleDefaultSize by lazy { holder.cardsTitle.textSize }
    private val cardsTitleDefaultTypeface by lazy { holder.cardsTitle.typeface }

    /**
     * Kotlin's toString on a nullable receiver turns a null lookup result into the text "null".
     */
    private val screenName by lazy {
        mData?.findValueByKey("screenName").toString()
    }
    /**
     * Binds to this view's own children, so it only works after setContentView has inflated the
     * row layout.
     */
    private val binding by lazy {
        RowConsumptionSummaryBinding.bind(this)
    }
    /**
     * Created on first use, which is in initializeConfigs, after the layout is already inflated.
     */
    private val holder by lazy {
        ConsumptionSummaryVH()
    }

    /**
     * The order matters: the layout must exist before the holder binds to it, and the RecyclerView
     * needs its layout manager before any adapter is attached in onCreateView.
     */
    init {
        setContentView(context, R.layout.row_consumption_summary)
        initializeConfigs()
        onCreateView()
    }

    private fun onCreateView() {
        // The row is shown only when the product list is non-null and has at least one entry;
        // otherwise the whole row collapses.
        if(mData?.products != null && !mData.products.isNullOrEmpty() && mData.products.isNotEmpty() && mData.products.size >= 0){
            holder.mainContainer.visibility = View.VISIBLE

            fillChipGroup(mData)

            // The listener is attached after the chips are added, and createChip already renders
            // product 0, so building the chips does not run the mapping in the listener.
            setupListeners()

        } else {
            holder.mainContainer.visibility = View.GONE
        }
    }

    private fun initializeConfigs(){
        holder.cardsRecyclerView.run {
            // Horizontal scrolling is needed for the one-card-per-page snapping set up in
            // visibilityCards. The onScrolled handler casts to LinearLayoutManager and relies on
            // this manager.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                CardsRecyclerViewPaddingDecoration(
                    context
                )
            )
        }
    }

    private fun fillChipGroup(row: ConsumptionSummaryRow?) {
        // Only products with a non-empty number get a chip, but i is the index in the full list,
        // so chip positions and product indices can differ.
        row?.products?.forEachIndexed { i, summary ->
            if (!summary?.number.isNullOrEmpty()) {
                createChip(summary, i)
            }
        }
    }

    /**
     * Each call inflates a standalone chip, adds it to the group and re-renders product 0. After
     * all the chips are built, the view shows the first product.
     */
    private fun createChip(summary: ConsumptionSummary?, index: Int?) {
        if (summary != null && index != null) {
            val chip =
                RowConsumptionSummaryPackageItemBinding.inflate(LayoutInflater.from(context)).root
            chip.run {
                // Only the chip for list index 0 starts checked, which matches the product that
                // createChip renders.
                isChecked =
                    index == 0
                text = summary.number
                // A unique id is needed because the chip group tracks its checked chip by view id.
                id = View.generateViewId()
            }

            holder.chipGroup.addView(chip)
        }

        selectProductFromChipGroup(0)
    }

    private fun setupListeners() {
        // Both listener arguments are ignored; the selection is read back from the group as a
        // position, and -1 is treated as no selection.
        holder.chipGroup.setOnCheckedChangeListener { _, _ ->
            val selectedIndex = holder.chipGroup.getSelectedIndex()
            if (selectedIndex != -1) {
                // The chip position is mapped back to the original product index. For example,
                // with products A(number "1"), B(number "") and C(number "3"), the chips are A and
                // C. Selecting position 1 filters to [(0,A),(2,C)], picks (2,C) and renders
                // product 2.
                mData?.products?.withIndex()?.filter { !it.value?.number.isNullOrEmpty() }
                    ?.getOrNull(selectedIndex)?.index?.let { selectProductFromChipGroup(it) }
            }
        }
    }

    private fun selectProductFromChipGroup(index: Int) {
        // The index always comes from the product list itself, either 0 or an original index from
        // the chip mapping.
        val summary = mData?.products?.get(index)

        summary?.let {
            holder.title.text = summary.name

            // Visibility of containers

            visibilityBar(summary.bar)

            visibilityBenefit(summary.benefits, summary.parameters)

            visibilityCards(summary.cards)
        }
    }

    /**
     * Decides the layout of the benefits block. Data and free apps each toggle their own views. A
     * target shows the details button and the data container, and voice or SMS text forces the
     * data container, divider and voice/SMS container visible.
     */
    private fun visibilityBenefit(benefit: ConsumptionBenefit?, list: ArrayList<RowParameter>?) {
        // Hidden up front, so the data container appears only when a target or voice/SMS text
        // turns it back on below.
        holder.dataContainer.visibility = View.GONE

        if (benefit != null) {
            holder.appsMainContainer.visibility = View.VISIBLE

            // A target wires the details button and starts with the voice/SMS container and
            // divider hidden. The voice/SMS check further down runs later and can show them again.
            if (benefit.target != null) {
                attachButtonClickListener(benefit.target, list)
                holder.voiceAndSmsContainer.visibility = View.GONE
                holder.dividerFreeApps.visibility = View.GONE

                holder.dataContainer.visibility = View.VISIBLE
                holder.buttonMoreDetails.visibility = View.VISIBLE
            } else {
                holder.buttonMoreDetails.visibility = View.GONE
            }

            if (!benefit.data.isNullOrEmpty()) {
                holder.appsAvailableData.visibility = View.VISIBLE
                holder.internetTitle.visibility = View.VISIBLE
                holder.appsAvailableData.text = benefit.data
            } else {
                holder.appsAvailableData.visibility = View.GONE
                holder.internetTitle.visibility = View.GONE
            }

            if (!benefit.freeApps.isNullOrEmpty()) {
                holder.freeAppsContainer.visibility = View.VISIBLE
                holder.appsUnlimitedTitle.visibility = View.VISIBLE

                fillFreeAppsContainer(benefit.freeApps)
            } else {
                holder.freeAppsContainer.visibility = View.GONE
                holder.appsUnlimitedTitle.visibility = View.GONE
            }

            // This block runs after the target block on purpose, so any voice or SMS text
            // overrides the hiding done there. Each value then shows or hides its own title and
            // text.
            if (!benefit.sms.isNullOrEmpty() || !benefit.voice.isNullOrEmpty()){
                holder.dataContainer.visibility = View.VISIBLE
                holder.dividerFreeApps.visibility = View.VISIBLE
                holder.voiceAndSmsContainer.visibility = View.VISIBLE

                if (!benefit.voice.isNullOrEmpty()) {
                    holder.voice.text = benefit.voice
                    holder.voice.visibility = View.VISIBLE
                    holder.voiceTitle.visibility = View.VISIBLE
                } else {
                    holder.voice.visibility = View.GONE
                    holder.voiceTitle.visibility = View.GONE
                }

                if (!benefit.sms.isNullOrEmpty()) {
                    holder.sms.text = benefit.sms
                    holder.sms.visibility = View.VISIBLE
                    holder.smsTitle.visibility = View.VISIBLE
                } else {
                    holder.sms.visibility = View.GONE
                    holder.smsTitle.visibility = View.GONE
                }
            }

        } else {
            // With no benefit at all, both the apps block and its divider are removed.
            holder.appsMainContainer.visibility = View.GONE
            holder.dividerFreeApps.visibility = View.GONE
        }
    }

    /**
     * Shows at most three 25dp app icons, each spaced 8dp from the previous one. Any larger list
     * is summarised by two icons and a "+N" badge. The container is cleared first so re-selecting
     * a product does not append more icons.
     */
    @SuppressLint("SetTextI18n")
    private fun fillFreeAppsContainer(list: List<String>) {
        holder.freeAppsContainer.removeAllViews()
        list.forEachIndexed { i, s ->
            if (i < 3) {
                val img = ImageView(context)
                val imgParams = LinearLayout.LayoutParams(
                    RowViewsUtil.dpToPx(
                        context,
                        25
                    ),
                    RowViewsUtil.dpToPx(
                        context,
                        25
                    )
                )

                // Only icons after the first get a left margin, so the row starts flush.
                if (i > 0) {
                    imgParams.setMargins(
                        RowViewsUtil.dpToPx(
                            context,
                            8
                        ), 0, 0, 0)
                }

                img.layoutParams = imgParams

                val freeAppImage = StackItems.getImage(s)

                // A resource id of 0 is not a drawable, so that icon is added but set to GONE and
                // takes no space.
                if (freeAppImage == 0) {
                    img.visibility = View.GONE
                } else {
                    img.setImageResource(freeAppImage)
                }
                holder.freeAppsContainer.addView(img)
            } else if (i >= 3) {
                // On the fourth app, the third icon is removed and replaced with a badge counting
                // every app not shown as an icon. For example, 5 apps give icons 0 and 1 plus
                // "+3". Exactly 3 apps give three icons and no badge.
                holder.freeAppsContainer.removeView(holder.freeAppsContainer.getChildAt(holder.freeAppsContainer.childCount - 1))
                val textBkg = TextView(context)
                val imgParams = LinearLayout.LayoutParams(
                    RowViewsUtil.dpToPx(
                        context,
                        25
                    ),
                    RowViewsUtil.dpToPx(
                        context,
                        25
                    )
                )
                imgParams.setMargins(
                    RowViewsUtil.dpToPx(
                        context,
                        8
                    ), 0, 0, 0)
                textBkg.layoutParams = imgParams
                textBkg.background = ContextCompat.getDrawable(context, R.drawable.rounded_gray_bkg)
                textBkg.typeface = ResourcesCompat.getFont(context, R.font.simplonbp_medium)
                // The size is in sp, so it scales with the user's font setting.
                textBkg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textBkg.gravity = Gravity.CENTER
                textBkg.setTextColor(ContextCompat.getColor(context, R.color.mop_color_primary))
                textBkg.text = "+" + (list.size - 2)
                holder.freeAppsContainer.addView(textBkg)
                // Returning stops the loop after the badge, so later apps add nothing.
                return
            }
        }
    }

    /**
     * setOnClickListener keeps a single listener, so each selected product's target and parameters
     * replace the previous ones.
     */
    private fun attachButtonClickListener(target: String, list: ArrayList<RowParameter>?) {
        holder.buttonMoreDetails.setOnClickListener {
            RowTargetUtil.simpleTargetAction(
                context,
                target,
                list,
                parentFragment
            )
        }
    }

    /**
     * Any earlier adapter is replaced when a product with users is selected. mScrollCenterPos
     * is reset to 0 with each new adapter.
     */
    private fun visibilityCards(card: RowCard?) {
        // A null card hides the whole cards block. Null or empty users keep the title but hide the
        // list and indicator.
        card?.let {
            holder.cardsContainer.visibility = View.VISIBLE
            RowViewsUtil.fillTextView(holder.cardsTitle, card.title)
            if (card.users != null) {
                if (!card.users.isNullOrEmpty()) {
                    mCardsAdapterRow = RowConsumptionSummaryCardAdapter(
                        context,
                        card.users,
                        holder.cardsRecyclerView,
                        screenName
                    )
                    holder.cardsRecyclerView.adapter = mCardsAdapterRow
                    holder.cardsRecyclerView.visibility = View.VISIBLE
                    mScrollCenterPos = 0

                    // PagerSnapHelper.attachToRecyclerView throws when another fling listener is
                    // already set, so the snap helper is attached only on the first product with
                    // users.
                    if (holder.cardsRecyclerView.onFlingListener == null) {
                        PagerSnapHelper().attachToRecyclerView(holder.cardsRecyclerView)
                    }

                    // Recycle View Indicator
                    if (card.users.size > 1) {
                        // Dots are rebuilt from scratch for each product: one 8dp dot per user,
                        // tinted with the default color. They appear only when there is more than
                        // one card to page through.
                        holder.recyclerViewIndicator.removeAllViews()
                        card.users.forEach {
                            val indicator = ImageView(context)
                            indicator.setImageResource(R.drawable.row_recyclerview_page_indicator)
                            indicator.setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.moi_theme_cards_third_font_color
                                )
                            )

                            val imageParams = LinearLayout.LayoutParams(RowViewsUtil.dpToPx(context, 8), RowViewsUtil.dpToPx(context, 8))

                            // indexOf finds the first equal user, so only a user equal to the
                            // first one gets no left margin.
                            if (card.users.indexOf(it) != 0) {
                                imageParams.setMargins(
                                    RowViewsUtil.dpToPx(
                                        context,
                                        8
                                    ), 0, 0, 0
                                )
                            }

                            indicator.layoutParams = imageParams

                            holder.recyclerViewIndicator.addView(indicator)
                        }
                        // Marks card 0 as selected in the new adapter, since mScrollCenterPos was
                        // just reset.
                        mCardsAdapterRow?.setSelectedItem(
                            mScrollCenterPos
                        )
                        // The previous product's listener is removed first so that only the
                        // listener bound to the current adapter and dots stays active.
                        mScrollListener?.let { holder.cardsRecyclerView.removeOnScrollListener(it) }
                        holder.cardsRecyclerView.addOnScrollListener(object :
                            RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(
                                recyclerView: RecyclerView,
                                newState: Int
                            ) {
                                super.onScrollStateChanged(recyclerView, newState)
                                // The adapter is updated only once scrolling settles, after
                                // snapping, rather than on every scroll frame.
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    mCardsAdapterRow?.setSelectedItem(
                                        mScrollCenterPos
                                    )
                                }
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                val layoutManager: LinearLayoutManager? =
                                    recyclerView.layoutManager as LinearLayoutManager?
                                val currentLastItem =
                                    layoutManager?.findFirstCompletelyVisibleItemPosition()
                                // findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION)
                                // while no card is fully on screen. Those frames are skipped, so
                                // the last snapped position and dot colors stay.
                                if (currentLastItem == null || currentLastItem != -1) {
                                    if (currentLastItem != null) {
                                        mScrollCenterPos = currentLastItem
                                    }
                                    // The dot at the fully visible position gets the accent color
                                    // and every other dot returns to the default. For example,
                                    // after snapping to card 2 of 4, only dot 2 is highlighted.
                                    for (d in 0 until holder.recyclerViewIndicator.childCount) {
                                        val child = holder.recyclerViewIndicator.getChildAt(d) as ImageView
                                        if (currentLastItem != null
                                            && d == currentLastItem
                                        ) {
                                            child.setColorFilter(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.mop_color_accent
                                                )
                                            )
                                        } else {
                                            child.setColorFilter(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.moi_theme_cards_third_font_color
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }.also { mScrollListener = it })
                        holder.recyclerViewIndicator.visibility = View.VISIBLE
                    } else {
                        holder.recyclerViewIndicator.visibility = View.GONE
                    }
                } else {
                    // Here users are non-null but empty, so there are no cards to page.
                    holder.cardsRecyclerView.visibility = View.GONE
                    holder.recyclerViewIndicator.visibility = View.GONE
                }
            } else {
                holder.cardsRecyclerView.visibility = View.GONE
                holder.recyclerViewIndicator.visibility = View.GONE
            }
        } ?: kotlin.run {
            // No card data at all removes the whole cards section, title included.
            holder.cardsContainer.visibility = View.GONE
        }

        // Styling for an unlimited first user: 16sp medium title. Any other product gets the
        // title's original size and typeface back.
        val defaultTitleSize = cardsTitleDefaultSize
        // The default size and typeface were cached on the first call, so switching back from an
        // unlimited product restores the layout's original style rather than the 16sp one.
        val defaultTitleTypeface = cardsTitleDefaultTypeface
        // Only the first user decides the styling, and it requires a non-null, non-empty user
        // list.
        if (card != null && card.users != null && card.users.size > 0 && card.users[0].isUnlimited) {
            with (holder.cardsTitle) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = ResourcesCompat.getFont(context, R.font.simplonbp_medium)
            }
        } else {
            holder.cardsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
            holder.cardsTitle.typeface = defaultTitleTypeface
        }
    }

    private fun visibilityBar(bar: ConsumptionBar?) {
        // The bar section is shown only when progress is non-null. A bar object without progress
        // hides it just like a missing bar.
        bar?.progress?.let {

            holder.progressContainer.visibility = View.VISIBLE
            holder.progressBar.visibility = View.VISIBLE
            holder.textInternet.visibility = View.VISIBLE
            holder.consumedContainer.visibility = View.VISIBLE
            // The progress value is applied as is, and the used, available and side labels come
            // straight from the bar.
            holder.progressBar.progress = it
            holder.progressBarMin.text = bar.used
            holder.progressBarMax.text = bar.available
            holder.progressLeft.text = bar.leftText
            holder.progressRight.text = bar.rightText

        }?:kotlin.run {
            // Only the containers and the internet label are hidden here; hiding progressContainer
            // also removes the bar inside it.
            holder.textInternet.visibility = View.GONE
            holder.consumedContainer.visibility = View.GONE
            holder.progressContainer.visibility = View.GONE
        }
    }

    /**
     * Groups the bound child views under short names. It is an inner class so it can read the
     * enclosing binding, and it is created once through the lazy holder, after the layout is
     * inflated.
     */
    inner class ConsumptionSummaryVH {
        val mainContainer = binding.rowConsumptionSummaryMainContainer
        val consumedContainer = binding.rowConsumptionSummaryConsumedContainter
        val appsMainContainer = binding.rowConsumptionSummaryMovelContainer
        val progressContainer = binding.rowConsumptionSummaryDataInfoProgressContainer
        val dataContainer = binding.rowConsumptionSummaryDataContainer
        val title = binding.rowConsumptionSummaryName
        val progressBar = binding.rowConsumptionSummaryDataInfoProgressProgressbar
        val progressBarMin = binding.rowConsumptionSummaryDataInfoProgressMin
        val progressBarMax = binding.rowConsumptionSummaryDataInfoProgressMax
        val progressLeft = binding.rowConsumptionSummaryDataInfoProgressLeft
        val progressRight = binding.rowConsumptionSummaryDataInfoProgressRight
        val textInternet = binding.rowConsumptionSummaryInternet
        val chipGroup = binding.rowConsumptionSummaryPackageChipGroup
        val appsAvailableData = binding.rowConsumptionSummaryMovelInternet
        val voice = binding.rowConsumptionSummaryDataVoiceText
        val voiceTitle = binding.rowConsumptionSummaryDataVoice
        val sms = binding.rowConsumptionSummaryDataSmsText
        val voiceAndSmsContainer = binding.rowConsumptionSummaryDataContent
        val smsTitle = binding.rowConsumptionSummaryDataSms
        val internetTitle = binding.rowConsumptionSummaryMovelInternetText
        val buttonMoreDetails = binding.rowConsumptionSummaryButton
        val appsUnlimitedTitle = binding.rowConsumptionSummaryMovelAppsText
        val freeAppsContainer = binding.rowConsumptionSummaryMovelAppsIconsContainer
        val dividerFreeApps = binding.rowConsumptionSummaryDataDivider
        val cardsContainer = binding.rowConsumptionSummaryCardsContainer
        val cardsTitle = binding.rowConsumptionSummaryCardsTitle
        val cardsRecyclerView = binding.rowConsumptionSummaryCardsRecyclerview
        val recyclerViewIndicator = binding.rowConsumptionSummaryCardsRecyclerviewIndicator
    }
}
