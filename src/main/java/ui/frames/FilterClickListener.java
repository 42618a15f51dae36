package ui.frames;

import android.view.View;

import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;

import filters.FilterFactory;
import app.listeners.EditorCallbacks;

/**
 * Applies the filter preset that matches the tapped row's index to the editor image.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final EditorCallbacks editor;
    public final int filterIndex;

    public FilterClickListener(EditorCallbacks editor, int filterIndex) {
        this.editor = editor;
        this.filterIndex = filterIndex;
    }

    /**
     * Index 0 filters originalBitmap, while indices 1 to 17 filter filterBitmap. Any other index
     * changes nothing.
     */
    @Override
    public void onClick(View view) {
        EditorCallbacks editor = this.editor;

        // A new factory is created on every tap. Preset 17 is called through the class rather than
        // this instance.
        FilterFactory filterFactory = new FilterFactory(13);

        int index = this.filterIndex;
        ImageEditorActivity activity = editor.activity;

        // These checks are separate ifs over distinct values, so at most one preset runs per tap.
        if (index == 0) {
            ImageEditorActivity.gestureImageView.setImageBitmap(
                    filterFactory.applyPreset0(activity, activity.originalBitmap));
        }

        if (index == 1) {
            ImageEditorActivity.gestureImageView.setImageBitmap(
                    filterFactory.applyPreset1(activity, activity.filterBitmap));
        }
		
		if(index==2){
			ImageEditorActivity.gestureImageView.setImageBitmap(
                    filterFactory.applyPreset2(activity, activity.filterBitmap));
		}
		
		if(index==3){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset3(activity, activity.filterBitmap));	
        }
		
		if(index==4){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		 filterFactory.applyPreset4(activity, activity.filterBitmap));
        }
		
		if(index==5){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset5(activity, activity.filterBitmap));
        }
		
		if(index==6){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset6(activity, activity.filterBitmap));
        }
		
		if(index==7){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset7(activity, activity.filterBitmap));
        }
		if(index==8){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset8(activity, activity.filterBitmap));
        }
		if(index==9){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset9(activity, activity.filterBitmap));
        }
		if(index==10){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset10(activity, activity.filterBitmap));
        }
		if(index==11){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset11(activity, activity.filterBitmap));
        }
		if(index==12){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset12(activity, activity.filterBitmap));
        }
		if(index==13){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset13(activity, activity.filterBitmap));
        }
		if(index==14){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset14(activity,activity.filterBitmap));
        }
		if(index==15){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset15(activity,activity.filterBitmap));
        }
         if(index==16){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   filterFactory.applyPreset16(activity,activity.filterBitmap));
        }
         if(index==17){
           ImageEditorActivity.gestureImageView.setImageBitmap(
        		   FilterFactory.applyPreset17(activity,activity.filterBitmap));
        }
    }
}
