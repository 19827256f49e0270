package androidx.databinding;

/**
 * Written by the Android build for each app: the project declares no instance binding adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}
