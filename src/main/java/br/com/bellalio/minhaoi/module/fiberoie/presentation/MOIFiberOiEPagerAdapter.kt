/*
 * Shows one full-size image per page, one page per drawable resource id in the list. Each page is
 * inflated from a layout, and its ImageView is looked up once when the holder is created. On bind,
 * the view gets the id stored at that position, and the page count is the list size.
 */
package br.com.bellalio.minhaoi.module.fiberoie.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R

class MOIFiberOiEPagerAdapter(
    private val context: Context,
    private val images: ArrayList<Int>
):RecyclerView.Adapter<MOIFiberOiEPagerAdapter.MOIFiberOiEViewHolder>(){
    class MOIFiberOiEViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val imageView: ImageView = itemView.findViewById(R.id.imgv_placeholder_fiber_oi_e)
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):MOIFiberOiEViewHolder{
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.placeholder_moi_fiber_oi_e, parent, false)
        // The inflated view's layout params are replaced so that each page fills its parent in
        // both directions, whatever sizes the layout file declares.
        itemView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
            )

        return MOIFiberOiEViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder:MOIFiberOiEViewHolder, position:Int){
        viewHolder.imageView.setImageResource(images[position])
    }

    override fun getItemCount(): Int = images.size
}
