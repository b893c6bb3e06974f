// Stand-in for the EasyImage (easyphotopicker) library's DefaultCallback, which no registry
// serves: EasyImage's callbacks with errors and cancels ignored, so a caller overrides only
// onImagePicked.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
