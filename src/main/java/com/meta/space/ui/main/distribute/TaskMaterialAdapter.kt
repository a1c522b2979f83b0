/*
 * Shows a fixed list of task materials in a RecyclerView, each row with its name and an image
 * loaded through Glide. Rows are inflated from item_task_material, and each bind wires click and
 * long-click listeners that hand that row's material to the callbacks given at construction.
 */
package com.meta.space.ui.main.distribute

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.meta.space.R
import com.meta.space.entity.TaskMaterial

class TaskMaterialAdapter(
    private val materials: List<TaskMaterial>,
    private val onItemClick: (TaskMaterial) -> Unit,
    private val onItemLongClick: (TaskMaterial) -> Unit
) : RecyclerView.Adapter<TaskMaterialAdapter.MaterialViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_task_material, parent, false)
        return MaterialViewHolder(view)
    }

    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        val material = materials[position]
        holder.bind(material)
        // Listeners are set again on every bind, so a recycled view reports the material at its
        // current position.
        holder.itemView.setOnClickListener { onItemClick(material) }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(material)
            // Returning true consumes the long press, so no click is fired after it.
            true
        }
    }

    override fun getItemCount(): Int = materials.size

    class MaterialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        private val ivMaterial: ImageView = itemView.findViewById(R.id.iv_material)
        private val tvMaterialName: TextView = itemView.findViewById(R.id.tv_material_name)

        /**
         * A placeholder shows while loading, and the platform gallery icon shows if the load
         * fails.
         */
        fun bind(material: TaskMaterial) {
            tvMaterialName.text = material.name
            
            // Load image using Glide
            Glide.with(itemView.context)
                .load(material.imageUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(android.R.drawable.ic_menu_gallery)
                .centerCrop()
                .into(ivMaterial)
        }
    }
}
