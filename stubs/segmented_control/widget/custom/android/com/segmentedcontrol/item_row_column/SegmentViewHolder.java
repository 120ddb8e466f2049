// Replacement for SegmentedControl's segment holder, handed to the selection listener.
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column;

public class SegmentViewHolder {
}
