package androidx.databinding;

/**
 * Component interface the data-binding compiler generates for the app. Every @BindingAdapter of
 * this app is static (CustomBindAdapter's @JvmStatic members), so no instance adapter getters
 * are needed and the interface is empty.
 */
public interface DataBindingComponent {
}
