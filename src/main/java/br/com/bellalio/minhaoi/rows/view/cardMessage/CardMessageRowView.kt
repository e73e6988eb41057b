/*
 * Builds the message card for a CardMessageRow. The constructor inflates row_card_message, then
 * onCreateView copies the row's icon, title, text and button into the views. Views are read
 * through holder, whose fields come from the lazy binding, so nothing may touch them before
 * setContentView runs. The button appears only when both btnText and target are non-empty, and
 * tapping it passes the target and the row's parameters to RowTargetUtil.
 */
package br.com.bellalio.minhaoi.rows.view.cardMessage

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.databinding.RowCardMessageBinding
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil

/**
 * Card de mensagem que aceita icones de alerta
 * Aceita este objeto como modelo:
 * {
"iconType": "...",
"title": "...",
"text": "...",
"btnText": "...",
"target": "...",
"parameters": [
{
"key": "screenName",
"value": "..."
}
]
}
 */
class CardMessageRowView(appContext: Context, private val mData: CardMessageRow, private val parentFragment: Fragment?) : CustomFrameLayout(appContext) {

    /**
     * Bound lazily because the layout exists only after the init block has inflated it into this
     * view.
     */
    private val binding by lazy { RowCardMessageBinding.bind(this) }
    private val holder: CardMessageRowViewHolder by lazy { CardMessageRowViewHolder() }

    private var screenName = ""

    init {
        // Must run before onCreateView, which is the first code to reach binding through holder.
        setContentView(context, R.layout.row_card_message)
        onCreateView()
    }

    inner class CardMessageRowViewHolder {
        val iconImage: ImageView = binding.imageViewIconType
        val title: TextView = binding.textViewCardTitle
        val text: TextView = binding.textViewBottomText
        val btnText: Button = binding.btnText
    }

    private fun onCreateView(){
        screenName = mData.findValueByKey("screenName").toString()
        // A null iconType falls to the else branch and hides the icon.
        when(mData.iconType){
            CardMessageIconType.EXCLAMATION -> holder.iconImage.setImageDrawable(
                    CoreResource.getDrawable(R.drawable.ic_orange_warning_alert))
            else-> holder.iconImage.invisible()
        }
        RowViewsUtil.fillTextView(holder.title,mData.title)
        RowViewsUtil.fillTextView(holder.text,mData.text)
        // Needs both values, so a label with no target, or a target with no label, hides the
        // button.
        if (!mData.btnText.isNullOrEmpty() && !mData.target.isNullOrEmpty()){
            holder.btnText.visibility= View.VISIBLE
            holder.btnText.text=mData.btnText
            holder.btnText.setOnClickListener { RowTargetUtil.simpleTargetAction(mContext,mData.target.toString(),mData.parameters,parentFragment) }
        }else{
            holder.btnText.visibility= GONE
        }
    }
}
