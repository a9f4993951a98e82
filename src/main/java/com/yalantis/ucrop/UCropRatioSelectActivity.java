/*
 * Lets the user crop one image to one of several selectable aspect ratios and returns the result
 * to the caller. onCreate reads the input and output URIs and display options from the launching
 * Intent, loads the image into the crop view and builds a horizontal list of ratios. Choosing a
 * ratio updates both the crop view and targetAspectRatio, which the reset button reads back.
 * Confirming crops and saves in the background; the callback sets RESULT_OK with the output URI
 * and crop geometry, or code 96 with the error, and then finishes. Cancelling sets code 97.
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenribex.ai.module.common.base.BaseActivity;
import com.ws.libs.utils.DpUtilsKt;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.CropResultCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.util.FileUtils;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.util.ArrayList;
import java.util.List;

public class UCropRatioSelectActivity extends BaseActivity {

    static {
        // Runs once when the class loads, so it takes effect before any instance inflates its
        // layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    /**
     * Starts as PNG and is replaced by processOptions from the CompressionFormatName extra.
     */
    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * The initial 90 matches the default that processOptions passes to getIntExtra.
     */
    public int compressQuality = 90;
    public GestureCropImageView cropImageView;
    public UCropView cropView;
    /**
     * Read from the CustomLoaderCropBitmap extra and passed unchanged to setImageUri.
     */
    public boolean isCustomLoaderCropBitmap;
    public RecyclerView ratioList;
    public OverlayView overlayView;

    /**
     * onCreate overwrites this through applySelectedRatio before the reset button can be used, so
     * 1.66 is never what reset applies.
     */
    public float targetAspectRatio = 1.66f;


    /**
     * Only load failure and load completion do anything; rotate and scale updates are ignored.
     */
    public final TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotateAndScale(float currentAngle, float currentScale) {
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

        @Override
        public void onLoadFailure(Exception e) {
            // Failing to load sets result code 96 with the exception, then closes the screen.
            setResultError(e);
            finish();
        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view in to full opacity over 300 ms, while the image view itself
            // becomes fully opaque at once.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            cropImageView.setAlpha(1);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Supplies a Glide-based image engine when the shared config has none.
        if (UCropDevelopConfig.imageEngine == null) {
            UCropDevelopConfig.imageEngine = new UCropGlideEngine();
        }

        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).navigationBarDarkIcon(true).keyboardEnable(true).statusBarDarkFont(true).statusBarColor(R.color.darkBackground).navigationBarColor(R.color.darkBackground).init();


        // setupViews must run before setImageData, because processOptions writes to cropImageView
        // and overlayView, which are assigned only in setupViews.
        setContentView(R.layout.ucrop_activity_ratio_select);

        setupViews();
        setImageData();

        // If the extra is absent this is null, and the loop below throws a NullPointerException
        // that the catch swallows, leaving the list empty so the 9:16 fallback applies. An entry
        // that throws stops the loop but keeps the ratios already added.
        ArrayList<AspectRatio> aspectRatios = getIntent().getParcelableArrayListExtra("com.yalantis.ucrop.MultipleAspectRatio");
        List<RatioItem> ratioArray = new ArrayList<>();
        try {
            for (AspectRatio aspectRatio : aspectRatios) {
                RatioItem ratio = new RatioItem(aspectRatio.getAspectRatioX(), aspectRatio.getAspectRatioY());
                ratioArray.add(ratio);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fall back to a single 9:16 ratio when none were passed in
        if (ratioArray.isEmpty()) ratioArray.add(new RatioItem(9, 16));

        RatioSelectAdapter ratioAdapter = new RatioSelectAdapter();
        ratioAdapter.setData(ratioArray);
        // Each selection re-reads the adapter's selected item and applies it to the crop view.
        ratioAdapter.setOnItemSelectedListener(() -> onRatioSelected(ratioAdapter));

        ratioList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);
        // Adds an 8 dp gap only to the left of every item after the first: positions 0, 1 and 2
        // get left offsets of 0, 8 dp and 8 dp, and no spacing on any other side.
        ratioList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = 0;

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = DpUtilsKt.getDp(8);
                }
            }
        });


        ((TextView)findViewById(R.id.tv_reset)).setOnClickListener(this::onResetClick);
        // Applies whichever item the adapter reports as selected before any tap, so the crop frame
        // matches the list from the start.
        applySelectedRatio(ratioAdapter);
        setupGestures();
    }

    public final void setupViews() {
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(this::onCancelClick);
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(this::onSureClick);
        cropView = findViewById(R.id.ucrop);
        // The overlay and the gesture image view both come from the same UCropView, so options set
        // on them here affect one crop surface.
        overlayView = cropView.getOverlayView();

        cropImageView = cropView.getCropImageView();
        cropImageView.setTransformImageListener(transformListener);

        ratioList = findViewById(R.id.rv_ratio);

    }

    public final void setImageData() {
        Intent intent = getIntent();

        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");

        processOptions(intent);

        // Both URIs are required; if either is missing, the screen closes with an error result.
        if (inputUri != null && outputUri != null) {
            try {
                // The crop view is given the URI returned by replaceOutputUri, which may differ
                // from the raw OutputUri extra.
                Uri uri = FileUtils.replaceOutputUri(this, false, inputUri, outputUri);
                cropImageView.setImageUri(inputUri, uri, isCustomLoaderCropBitmap);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            // Missing input data is reported as a NullPointerException that carries the localized
            // message.
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }


    public final void applySelectedRatio(RatioSelectAdapter adapter) {
        RatioItem item = adapter.getSelectedItem();
        float ratioX = item.ratioX;
        float ratioY = item.ratioY;
        // Width over height: a 9:16 item gives 0.5625. A ratioY of 0 yields Infinity, or NaN for
        // 0:0, which onResetClick refuses.
        float ratio = ratioX / ratioY;
        cropImageView.setTargetAspectRatio(ratio);
        targetAspectRatio = ratio;
    }

    public final Void onRatioSelected(RatioSelectAdapter adapter) {
        applySelectedRatio(adapter);
        return null;
    }

    public final void onResetClick(View view) {
        // Rejects zero, negative, NaN and infinite ratios. NaN passes the first test but fails
        // Float.isFinite.
        if (targetAspectRatio <= 0 || !Float.isFinite(targetAspectRatio)) return;
        cropImageView.resetToAspectRatio(targetAspectRatio);
    }

    public final void setupGestures() {
        // Zooming and panning stay on; rotation is off.
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(false);
        cropImageView.setGestureEnabled(true);
    }

    private void onCancelClick(View view) {
        setResultCancel();
        finish();
    }

    public final void onSureClick(View view) {
        onConfirm();
    }

    public void setResultError(Throwable t) {
        // Result code 96 carries the throwable under the Error extra.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", t));
    }


    /**
     * Packs the output URI, crop aspect ratio, result size, offsets and the original input (as a
     * path or URI string) into the RESULT_OK intent, then passes the output file path to the
     * global callback if one is registered.
     */
    public void setResultUri(Uri imageUri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        Intent intent = getIntent();
        Uri cropInput = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        setResult(RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", imageUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
                .putExtra("com.yalantis.ucrop.CropInputOriginal", FileUtils.getPathOrUri(cropInput))
        );

        CropResultCallback callback = UCropDevelopConfig.cropResultCallback;
        if (callback != null) {
            callback.onCropResult(FileUtils.getPath(this, imageUri));
        }
    }

    public void setResultCancel() {
        // Result code 97 carries no data.
        setResult(97);
    }

    private void processOptions(Intent intent) {
        String compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        // A non-empty name must match a Bitmap.CompressFormat constant exactly, such as "JPEG",
        // because valueOf throws IllegalArgumentException for any other name.
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }

        this.compressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        this.compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90);

        this.isCustomLoaderCropBitmap = intent.getBooleanExtra("com.yalantis.ucrop.CustomLoaderCropBitmap", false);

        // The default of 0 is passed to the crop view unchanged.
        int maxBitmapSize = intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0);
        this.cropImageView.setMaxBitmapSize(maxBitmapSize);
        this.cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f));
        this.cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        this.overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        this.overlayView.setDragSmoothToCenter(intent.getBooleanExtra("com.yalantis.ucrop.DragSmoothToCenter", true));

        this.overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        // The circle stroke color falls back to the same default as the dimmed layer color.
        this.overlayView.setCircleStrokeColor(intent.getIntExtra("com.yalantis.ucrop.CircleStrokeColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        this.overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));

        this.overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        this.overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        this.overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));

        this.overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        this.overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        this.overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        this.overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        this.overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        // The dimmed stroke width is read from the CircleStrokeWidth extra and defaults to the
        // grid stroke width.
        this.overlayView.setDimmedStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CircleStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));

        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // Limits apply only when both are positive: 1080 by 0 leaves the crop view's own limits in
        // place.
        if (maxSizeX > 0 && maxSizeY > 0) {
            this.cropImageView.setMaxResultImageSizeX(maxSizeX);
            this.cropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }


    public void cropAndSaveImage() {
        // Cropping runs through a callback, so the activity finishes inside the callback rather
        // than after this call returns.
        cropImageView.cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(final Uri outputUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // The reported aspect ratio is read from the crop view at crop time, not from the
                // targetAspectRatio field.
                setResultUri(outputUri, cropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                finish();
            }

            @Override
            public void onCropFailure(final Throwable t) {
                setResultError(t);
                // Qualified with the outer class because this code runs inside the anonymous
                // callback.
                UCropRatioSelectActivity.this.finish();
            }
        });
    }

    public void onConfirm() {
        cropAndSaveImage();
    }

    @Override
    public void onDestroy() {
        // Tears down the shared static config along with the activity; onCreate recreates the
        // image engine the next time if it is null.
        UCropDevelopConfig.destroy();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // cropImageView is assigned only in setupViews, so the null check covers an onCreate that
        // failed before that point.
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }
}
