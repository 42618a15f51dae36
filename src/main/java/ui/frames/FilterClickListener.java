/*
 * Turns a tap on a filter thumbnail into a filtered image. The listener keeps the editor callbacks
 * and the tapped position. On click it builds a FilterFactory, picks the filter method that
 * matches the position, and puts the result into the editor activity's shared gesture image view.
 */
package ui.frames;

import android.view.View;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

import filters.FilterFactory;
import app.listeners.EditorCallbacks;

/**
 * Created for each bound row by FilterAdapter, so filterIndex equals the adapter position of the
 * tapped thumbnail.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final EditorCallbacks editor;
    public final int filterIndex;

    public FilterClickListener(EditorCallbacks editor, int filterIndex) {
        this.editor = editor;
        this.filterIndex = filterIndex;
    }

    /**
     * Index 0 filters flippedBitmap, while indices 1 to 17 filter sourceBitmap. Any other index
     * changes nothing.
     */
    @Override
    public void onClick(View view) {
        // Copied into a local that shadows the field; only its activity is used below.
        EditorCallbacks editor = this.editor;

        FilterFactory filterFactory = new FilterFactory(13);

        int index = this.filterIndex;
        // The activity supplies the input bitmaps, and its static field holds the view that shows
        // the result.
        ImageEditorActivity activity = editor.activity;

        // The checks are separate ifs rather than else-if, but at most one can match because index
        // holds one value; for example, position 3 runs only createFilter4.
        if (index == 0) {
            // The input is always an activity bitmap field, never the image now on screen, so a
            // second tap starts again from that field rather than stacking on the last result.
            ImageEditorActivity.gestureImageView.setImageBitmap(
                    filterFactory.createFilter1(activity, activity.flippedBitmap));
        }

        // From here on, position n calls createFilter(n+1): position 1 calls createFilter2 and
        // position 16 calls createFilter17.
        if (index == 1) {
            ImageEditorActivity.gestureImageView.setImageBitmap(
                    filterFactory.createFilter2(activity, activity.sourceBitmap));
        }
		
		if(index==2){
			ImageEditorActivity.gestureImageView.setImageBitmap(
                    filterFactory.createFilter3(activity, activity.sourceBitmap));
		}
		
		if(index==3){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter4(activity, activity.sourceBitmap));	
        }
		
		if(index==4){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		 filterFactory.createFilter5(activity, activity.sourceBitmap));
        }
		
		if(index==5){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter6(activity, activity.sourceBitmap));
        }
		
		if(index==6){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter7(activity, activity.sourceBitmap));
        }
		
		if(index==7){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter8(activity, activity.sourceBitmap));
        }
		if(index==8){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter9(activity, activity.sourceBitmap));
        }
		if(index==9){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter10(activity, activity.sourceBitmap));
        }
		if(index==10){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter11(activity, activity.sourceBitmap));
        }
		if(index==11){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter12(activity, activity.sourceBitmap));
        }
		if(index==12){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter13(activity, activity.sourceBitmap));
        }
		if(index==13){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter14(activity, activity.sourceBitmap));
        }
		if(index==14){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter15(activity,activity.sourceBitmap));
        }
		if(index==15){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter16(activity,activity.sourceBitmap));
        }
         if(index==16){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.createFilter17(activity,activity.sourceBitmap));
        }
         // Position 17 calls the static createOriginalFilter rather than an instance method on
         // filterFactory.
         if(index==17){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   FilterFactory.createOriginalFilter(activity,activity.sourceBitmap));
        }
    }
}
