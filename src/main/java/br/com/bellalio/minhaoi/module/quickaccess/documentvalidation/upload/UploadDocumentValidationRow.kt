/*
 * Turns a list of document sections into one flat RecyclerView list, each section header followed
 * by its pages, and shows headers and pages as two row types. The constructor stamps every page
 * with its section's id. After that, callers change rows by position: setImageItem fills a page's
 * preview, and addCPFRow/removeCPFRow insert or drop a "CPF" page right after a given row. A page
 * click walks back to the nearest header with getSection and passes the position, section and page
 * to the click callback. getPages returns all pages in display order.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.upload

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentPage
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.model.DocumentTypes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class UploadDocumentValidationRow(mValues: List<DocumentTypes>, val click: (pos:Int,section:DocumentTypes, item:DocumentPage) -> Unit)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds DocumentTypes headers and DocumentPage rows together; getItemViewType and both holders
     * tell them apart by runtime type.
     */
    val itens = mutableListOf<Any>()

    init {
        mValues.forEach { section ->
            itens.add(section)
            section.pages.forEach { page ->
                page.idType = section.id
                itens.add(page)
            }
        }
    }

    /**
     * Section headers use 0; onCreateViewHolder treats any other view type as a page row.
     */
    var SECTION_VIEWTYPE = 0
    val ITEM_VIEWTYPE = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            SECTION_VIEWTYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_document_validation_update_section, parent, false)
                SectionViewHolder(view)
            }else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_document_validation_update, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(view: RecyclerView.ViewHolder, position: Int) {
        when(view){
            is SectionViewHolder -> view.bind(itens[position] as DocumentTypes)
            is ItemViewHolder -> view.bind(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
       return when(itens[position]){
           is DocumentTypes -> SECTION_VIEWTYPE
           else -> ITEM_VIEWTYPE
       }
    }

    override fun getItemCount(): Int {
       return itens.size
    }

    /**
     * The safe cast means a header position is ignored without error; otherwise only that one row
     * is redrawn.
     */
    fun setImageItem(position: Int, imageString: String, preview: String) {
        (itens[position] as? DocumentPage)?.let {
            it.image = imageString
            it.preview = preview
            notifyItemChanged(position)
        }
    }

    /**
     * Throws ClassCastException if the position holds a section header.
     */
    fun getItem(position: Int) : DocumentPage{
        return itens[position] as DocumentPage
    }

    fun getPages() : List<DocumentPage>{
        val list = mutableListOf<DocumentPage>()
        itens.forEach { page ->
            (page as? DocumentPage)?.let{
                list.add(it)
            }
        }
        return list
    }

    // Walks back from the given position to the nearest section header.
    fun getSection(pos: Int) : DocumentTypes{
        var position = pos
        // The pre-decrement starts at pos - 1, so a header at pos is never returned; for [S, P, P]
        // and pos 2 it checks 1 (page), then 0, and returns S.
        while (itens[--position] is DocumentPage){}
        return itens[position] as DocumentTypes
    }

    fun addCPFRow(position: Int) {
        // The new page takes the id of the section above the given row.
        val item = DocumentPage(getSection(position).id,"CPF", "CPF",true)
        val nextPos = position + 1
        if(nextPos >= itens.size) {
            itens.add(item)
        }else{
            // When the next entry is a section header, nothing is inserted and no notification is
            // sent.
            val nextItem = (itens[nextPos] as? DocumentPage)?: return
            // A "CPF" page already in the next slot stops a duplicate from being added.
            if(nextItem.type == "CPF"){
                return
            }else{
                itens.add(nextPos, item)
            }
        }
        notifyItemRangeInserted(nextPos, 1)
    }

    fun removeCPFRow(position: Int){
        val nextPos = position + 1
        if(nextPos >= itens.size){
            return
        }
        // Only a "CPF" page directly after the position is removed; a header or any other page
        // there leaves the list unchanged.
        val nextItem = (itens[nextPos] as? DocumentPage)?: return
        if(nextItem.type == "CPF"){
            itens.removeAt(nextPos)
            notifyItemRemoved(nextPos)
        }
    }

    inner class SectionViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

       fun bind(item: DocumentTypes){
           itemView.findViewById<TextView>(R.id.title)!!.text = item.name
       }

    }

    inner class ItemViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        fun bind(position: Int){
            val item = itens[position] as DocumentPage
            val title = itemView.findViewById<TextView>(R.id.title)!!
            val mImageView = itemView.findViewById<ImageView>(R.id.image)!!

            title.text = item.name

            // An empty preview shows the tinted add icon; otherwise the tint is cleared so a
            // recycled view's filter does not color the loaded image.
            if(item.preview.isEmpty()) {
                mImageView.setImageResource(R.drawable.moi_ic_add)
                mImageView.setColorFilter(
                    ContextCompat.getColor(mImageView.context, R.color.mop_color_accent),
                    PorterDuff.Mode.SRC_IN)
            }else{
                mImageView.setColorFilter(null)
                // Glide skips both its disk and memory caches, so the preview is reloaded from its
                // source on every bind.
                Glide.with(mImageView).load(item.preview)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(mImageView)
            }

            itemView.setOnClickListener {
                // The section is looked up when the row is clicked, using the holder's current
                // position.
                val pos = adapterPosition
                // NO_POSITION means the holder is no longer tied to a row, for example during
                // removal, so the click is dropped.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val section = getSection(pos)
                // The page was captured at bind time, while pos and the section come from the
                // holder's current position.
                click.invoke(pos, section,item)
            }
        }
    }

}
