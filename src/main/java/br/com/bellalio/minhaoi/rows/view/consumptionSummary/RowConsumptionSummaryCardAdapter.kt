/*
 * Binds each RowUser in cards to an inflated card row. Unselected cards are dimmed and shrunk, the
 * progress bar is tinted by data status, text fields are filled, and the info and warning dialogs
 * are wired. Selection lives in each RowUser's isSelected flag. setSelectedItem rewrites every
 * flag and then calls notifyDataSetChanged, so RecyclerView rebinds each visible holder through
 * onBindViewHolder and bind. The warning link opens a three-button dialog whose transfer and
 * purchase buttons start other activities with values read from the card's hintAlert.
 */
package br.com.bellalio.minhaoi.rows.view.consumptionSummary

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.RowConsumptionCardsRecyclerviewRowBinding
import br.com.bellalio.minhaoi.module.cingapura.data.transfer.list.MOIDataTransferListActivity
import br.com.bellalio.minhaoi.module.cingapura.pack.purchase.products.MOIPackPurchaseProductListActivity
import br.com.bellalio.minhaoi.rows.model.RowUser
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil
import br.com.bellalio.minhaoi.util.DialogUtils

/**
 * The cards list is held by reference rather than copied, so setSelectedItem changes the same
 * RowUser objects the caller passed in.
 */
class RowConsumptionSummaryCardAdapter(
    private val mContext: Context,
    private val cards: ArrayList<RowUser>,
    private val recyclerView: RecyclerView,
    private val screenName: String
) :
    RecyclerView.Adapter<RowConsumptionSummaryCardAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: RowConsumptionCardsRecyclerviewRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reapplies every visual state from the card on each call because holders are recycled,
         * which is why each branch below sets visibility both ways.
         */
        fun bind(card: RowUser, position: Int) {
            val rowDataInfoCardContainer = binding.rowDataInfoCardContainer

            // A lone card always takes the full-size branch, even when it is not selected. An
            // animation starts only when the view sits exactly at the opposite end state, so a
            // rebind during an animation, or of a view already at its target, starts nothing new.
            if (!card.isSelected && cards.size != 1) {
                if (rowDataInfoCardContainer.alpha == 1f && rowDataInfoCardContainer.scaleX == 1f && rowDataInfoCardContainer.scaleY == 1f) {
                    // Fades to half opacity and shrinks to 90% over 500 ms. The check in the else
                    // branch looks for exactly this end state.
                    rowDataInfoCardContainer.animate().alpha(0.5f).scaleX(0.9f).scaleY(0.9f).setDuration(500).start()
                }
            } else {
                if (rowDataInfoCardContainer.alpha == .5f && rowDataInfoCardContainer.scaleX == .9f && rowDataInfoCardContainer.scaleY == .9f) {
                    rowDataInfoCardContainer.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).start()
                }
            }


            // mutate() gives this row its own drawable state, so recolouring does not leak into
            // other bars inflated from the same resource. The cast requires the progress drawable
            // to be a GradientDrawable.
            val setColorProgress = binding.rowDataInfoCardsRowProgress.progressDrawable.mutate() as GradientDrawable
            when (card.dataStatus) {
                // LOW and EMPTY get a single solid colour. Any other status, FULL included, falls
                // to the else branch and gets a two-colour gradient.
                RowUser.UserStatusEnum.LOW -> setColorProgress.setColor(ContextCompat.getColor(mContext, R.color.moi_theme_cingapura_data_status_low))
                RowUser.UserStatusEnum.EMPTY -> setColorProgress.setColor(ContextCompat.getColor(mContext, R.color.moi_theme_cingapura_data_status_empty))
                else -> {
                    setColorProgress.setColors(intArrayOf(
                        ContextCompat.getColor(mContext,
                            R.color.moi_theme_cingapura_data_status_full_1),
                        ContextCompat.getColor(mContext,
                            R.color.moi_theme_cingapura_data_status_full_2))
                    )
                    binding.rowDataInfoCardsRowProgress.progressDrawable = setColorProgress
                }
            }

            RowViewsUtil.fillTextView(binding.rowDataInfoCardsRowValue, card.amount)
            RowViewsUtil.fillTextView(binding.rowDataInfoCardsRowUnit, card.unit)
            RowViewsUtil.fillTextView(binding.rowDataInfoCardsRowMsisdn, card.msisdn)

            if (card.isUnlimited) binding.rowDataInfoCardsRowUnlimitedContainer.visibility = View.VISIBLE else binding.rowDataInfoCardsRowUnlimitedContainer.visibility = View.GONE

            if (!TextUtils.isEmpty(card.extraMessage)) {
                binding.rowDataInfoCardsRowInfoBtn.visibility = View.VISIBLE
                binding.rowDataInfoCardsRowInfoBtn.setOnClickListener {

                    //Aqui é identificado o evento de analytics conforme o status do card.
                        when (card.dataStatus) {
                            RowUser.UserStatusEnum.LOW -> mContext.getString(R.string.cingapura_analytics_event_icon_low)
                            RowUser.UserStatusEnum.FULL -> mContext.getString(R.string.cingapura_analytics_event_icon_high)
                            else -> mContext.getString(R.string.cingapura_analytics_event_icon_empty)
                        }


                    // Newlines are turned into <br> before Html.fromHtml, because HTML parsing
                    // collapses raw line breaks into spaces. The OK button only dismisses the
                    // dialog.
                    DialogUtils.showDialog(
                        mContext,
                        card.extraTitle,
                        Html.fromHtml(card.extraMessage.replace("\n", "<br>")),
                        mContext.getString(R.string.moi_cingapura_dialog_ok_button),
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },
                        null,
                        null,
                        true
                    )
                }
            } else binding.rowDataInfoCardsRowInfoBtn.visibility = View.GONE

            // The warning area needs a hint text or a hint button, and the card must also be
            // selected. For example, an unselected card with hint text takes the else branch and
            // hides the container.
            if ((!TextUtils.isEmpty(card.hintText) || !TextUtils.isEmpty(card.hintButton)) && card.isSelected) {
                val rowDataInfoCardsWarningContainer = binding.rowDataInfoCardsWarningContainer
                val rowDataInfoCardsWarningLink = binding.rowDataInfoCardsWarningLink
                val rowDataInfoCardsWarningText = binding.rowDataInfoCardsWarningText

                rowDataInfoCardsWarningContainer.visibility = View.VISIBLE
                RowViewsUtil.fillTextView(rowDataInfoCardsWarningText, card.hintText)
                RowViewsUtil.fillTextView(rowDataInfoCardsWarningLink, card.hintButton)

                // Visibility is read after fillTextView, so the underline and the click handler
                // are set only when the link view is showing.
                if (rowDataInfoCardsWarningLink.visibility == View.VISIBLE) {
                    val underlinedTitle = SpannableString(card.hintButton)
                    // The span covers the whole label, from 0 to its length.
                    underlinedTitle.setSpan(UnderlineSpan(), 0, underlinedTitle.length, 0)
                    rowDataInfoCardsWarningLink.text = underlinedTitle

                    rowDataInfoCardsWarningLink.setOnClickListener {
                        if (card.dataStatus == RowUser.UserStatusEnum.LOW) {
                            mContext.getString(R.string.cingapura_analytics_event_link_low)
                        } else if (card.dataStatus == RowUser.UserStatusEnum.EMPTY) {
                            mContext.getString(R.string.cingapura_analytics_event_link_empty)
                        }

                        // Reads the "mainMsisdn" and "planMsisdns" entries from hintAlert by key.
                        // It passes them as the first two arguments to
                        // MOIDataTransferListActivity.startInstance and then dismisses the dialog.
                        val dataTransfer =
                            DialogInterface.OnClickListener { dialog, which ->
                                val mainMsisdn = "mainMsisdn"
                                val planMsisdns = "planMsisdns"

                                card.hintAlert.findValueByKey(mainMsisdn).also {
                                    card.hintAlert.findValueByKey(planMsisdns).also { planMsisdns ->
                                        MOIDataTransferListActivity.startInstance(
                                            mContext,
                                            it,
                                            planMsisdns,
                                            null
                                        )
                                    }
                                }
                                dialog.dismiss()
                            }

                        // Uses the same two hintAlert keys, but opens the pack purchase product
                        // list instead of the transfer list.
                        val buyPack = DialogInterface.OnClickListener { dialog, which ->
                            val mainMsisdn = "mainMsisdn"
                            val planMsisdns = "planMsisdns"

                            card.hintAlert.findValueByKey(mainMsisdn).also {
                                card.hintAlert.findValueByKey(planMsisdns).also { planMsisdns ->
                                    MOIPackPurchaseProductListActivity.startInstance(mContext,it,planMsisdns)
                                }
                            }
                            dialog.dismiss()
                        }

                        val negativeBtn = DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        }


                        // Buttons are passed as label and listener pairs in this order: data
                        // transfer, negative, buy packages. The title and body come from the
                        // card's hintAlert.
                        DialogUtils.showMoreDataOptionsDialog(
                            mContext,
                            card.hintAlert.title,
                            card.hintAlert.text,
                            mContext.getString(R.string.row_data_info_data_transfer_btn),
                            dataTransfer,
                            mContext.getString(R.string.row_data_info_negative_btn),
                            negativeBtn,
                            mContext.getString(R.string.row_data_info_buy_packages_btn),
                            buyPack
                        )
                    }
                }
            } else {
                // INVISIBLE rather than GONE, so the container keeps its layout space whether or
                // not a warning is shown.
                binding.rowDataInfoCardsWarningContainer.visibility = View.INVISIBLE
            }
        }

    }

    override fun getItemCount(): Int = cards.size

    /**
     * Marks only the card at position as selected. For example, with three cards,
     * setSelectedItem(1) selects card 1 and clears cards 0 and 2, and their rebind animates them
     * to half opacity. A position of -1 or one past the end clears every card.
     */
    fun setSelectedItem(position: Int) {
        cards.forEach { card ->
            card.isSelected = cards.indexOf(card) == position
        }
        // Rebinds all rows, because both the newly selected card and the previously selected one
        // need their animation and warning state updated.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        val binding = RowConsumptionCardsRecyclerviewRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Hands the card at this adapter position to the holder, which rebuilds its whole state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(cards[position], position)
}
