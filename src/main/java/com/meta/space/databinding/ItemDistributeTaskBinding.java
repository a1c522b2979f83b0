package com.meta.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.meta.space.R;

/**
 * ViewBinding for item_distribute_task layout
 * This class provides type-safe access to views in the item_distribute_task.xml layout
 * 
 * @see R.layout#item_distribute_task
 */
public final class ItemDistributeTaskBinding implements ViewBinding {
    
    /**
     * Always the CardView that bind received; getRoot returns it unchanged.
     */
    private final CardView rootView;
    
    /** 内容容器 - LinearLayout */
    public final LinearLayout contentContainer;
    
    /** 标签容器 - FlexboxLayout */
    public final FlexboxLayout tagsContainer;
    
    /** 任务预算 - TextView */
    public final TextView taskBudget;
    
    /** 任务图片 - ImageView */
    public final ImageView taskImage;
    
    /** 任务标题 - TextView */
    public final TextView taskTitle;
    
    /**
     * The constructor is private, so every instance has passed the null checks in bind. All five
     * children are therefore non-null.
     */
    private ItemDistributeTaskBinding(
            @NonNull CardView rootView,
            @NonNull LinearLayout contentContainer,
            @NonNull FlexboxLayout tagsContainer,
            @NonNull TextView taskBudget,
            @NonNull ImageView taskImage,
            @NonNull TextView taskTitle) {
        
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.tagsContainer = tagsContainer;
        this.taskBudget = taskBudget;
        this.taskImage = taskImage;
        this.taskTitle = taskTitle;
    }
    
    /**
     * Get the root view of this layout
     * @return The root CardView
     */
    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
    
    /**
     * Inflate the layout and create a binding
     * @param inflater LayoutInflater to use
     * @return ItemDistributeTaskBinding instance
     */
    @NonNull
    public static ItemDistributeTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflate the layout and create a binding
     * @param inflater LayoutInflater to use
     * @param parent Optional parent ViewGroup
     * @param attachToParent Whether to attach to parent ViewGroup
     * @return ItemDistributeTaskBinding instance
     */
    @NonNull
    public static ItemDistributeTaskBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        
        // parent may be null only when attachToParent is false. It supplies layout params during
        // inflation, and the view is added to it afterwards only when requested.
        View root = inflater.inflate(R.layout.item_distribute_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Bind the view and create a binding
     * @param rootView The root view to bind
     * @return ItemDistributeTaskBinding instance
     */
    @NonNull
    public static ItemDistributeTaskBinding bind(@NonNull View rootView) {
        // Each lookup throws at once when its view is absent. id always holds the lookup just
        // made, so the message names the first missing view in this order, and later views are not
        // checked.
        int id;
        
        // 内容容器 - LinearLayout
        id = R.id.content_container;
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        
        // 标签容器 - FlexboxLayout
        id = R.id.tags_container;
        FlexboxLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
        if (tagsContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        
        // 任务预算 - TextView
        id = R.id.task_budget;
        TextView taskBudget = ViewBindings.findChildViewById(rootView, id);
        if (taskBudget == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        
        // 任务图片 - ImageView
        id = R.id.task_image;
        ImageView taskImage = ViewBindings.findChildViewById(rootView, id);
        if (taskImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        
        // 任务标题 - TextView
        id = R.id.task_title;
        TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
        if (taskTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        
        // Throws ClassCastException if the layout root is not a CardView.
        return new ItemDistributeTaskBinding(
            (CardView) rootView,
            contentContainer,
            tagsContainer,
            taskBudget,
            taskImage,
            taskTitle);
    }
}
