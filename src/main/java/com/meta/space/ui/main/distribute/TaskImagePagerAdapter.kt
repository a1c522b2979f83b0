/*
 * Shows a list of image URIs as ViewPager2 pages, one per URI, with each page's image loaded by
 * Glide. Taps and long presses on a page are passed to the caller's callbacks along with that
 * page's position.
 */
package com.meta.space.ui.main.distribute

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.meta.space.databinding.ItemTaskImagePageBinding

class TaskImagePagerAdapter(
    private val items: List<Uri>,
    private val viewPager: ViewPager2,
    private val onLongPress: (Int) -> Unit,
    private val onClick: (Int) -> Unit,
    ) : RecyclerView.Adapter<TaskImagePagerAdapter.VH>() {
    class VH(val binding: ItemTaskImagePageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemTaskImagePageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val uri = items[position]
        Glide.with(holder.itemView.context)
            .load(uri)
            .into(holder.binding.pvImage)


        // Let the parent pager take over swipes at the image edge, if the view supports it
        try {
            // The method is looked up by reflection, so any image view class works; if it lacks
            // the method, the exception is swallowed and the view keeps its default edge handling.
            val method = holder.binding.pvImage.javaClass.getMethod("setAllowParentInterceptOnEdge", Boolean::class.javaPrimitiveType)
            method.invoke(holder.binding.pvImage, true)

        } catch (_: Throwable) {}

        // The position is captured when the page is bound, so the callback receives the index the
        // page was bound with.
        holder.binding.pvImage.setOnClickListener { onClick(position) }
        holder.binding.pvImage.setOnLongClickListener {

            onLongPress(position)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    /**
     * An empty list yields no pages.
     */
    override fun getItemCount() = items.size
}
