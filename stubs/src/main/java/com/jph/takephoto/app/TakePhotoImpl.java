// Stand-in for TakePhoto's picking, cropping and compressing as this app uses it; not the original
// library.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the system's picker or camera for a result. On RESULT_OK the photo (the Uri the result
 * carries, else what the camera wrote to the output file) is copied to the output file, then
 * turned upright if asked, centre-cropped to the aspect, scaled so its largest side fits
 * maxPixel and saved as JPEG with the quality lowered until the file fits maxSize. The work is
 * done before onActivityResult returns, so no progress dialog is shown.
 */
class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_GALLERY = 0x3A01;
    private static final int PICK_FROM_CAPTURE = 0x3A02;

    private final TakePhotoActivity activity;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private Uri outPutUri;
    private CropOptions cropOptions;

    TakePhotoImpl(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(pick, PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
            getContent.setType("image/*");
            try {
                activity.startActivityForResult(getContent, PICK_FROM_GALLERY);
            } catch (ActivityNotFoundException e2) {
                activity.takeFail(new TResult(null), "没有可用的相册");
            }
        }
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            activity.startActivityForResult(capture, PICK_FROM_CAPTURE);
        } catch (ActivityNotFoundException e) {
            activity.takeFail(new TResult(null), "没有可用的相机");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog argument is ignored here, whereas the TakePhoto library shows a
        // progress dialog while it compresses when that argument is true.
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        Uri source = data != null ? data.getData() : null;
        if (requestCode == PICK_FROM_GALLERY && source == null) {
            activity.takeFail(new TResult(null), "没有选到图片");
            return;
        }
        File outFile = new File(outPutUri.getPath());
        try {
            if (source != null && !outFile.getPath().equals(source.getPath())) {
                copy(source, outFile);
            }
            File compressFile = cropAndCompress(outFile);
            activity.takeSuccess(new TResult(new TImage(compressFile.getPath())));
        } catch (IOException e) {
            activity.takeFail(new TResult(null), "图片处理失败");
        }
    }

    private void copy(Uri source, File outFile) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        try {
            OutputStream out = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private File cropAndCompress(File raw) throws IOException {
        int maxPixel = compressConfig != null ? compressConfig.getMaxPixel() : 0;
        int maxSize = compressConfig != null ? compressConfig.getMaxSize() : 0;

        if (raw.length() == 0) {
            throw new IOException("no photo in " + raw);
        }
        int degrees = takePhotoOptions != null && takePhotoOptions.isCorrectImage()
                ? rotationOf(raw) : 0;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(raw.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + raw);
        }
        // Halve while the crop of the decoded image still keeps its largest side at maxPixel or
        // more.
        int sample = 1;
        if (maxPixel > 0) {
            boolean turned = degrees == 90 || degrees == 270;
            int[] crop = cropSize(turned ? bounds.outHeight : bounds.outWidth,
                    turned ? bounds.outWidth : bounds.outHeight);
            int largest = Math.max(crop[0], crop[1]);
            while (largest / (sample * 2) >= maxPixel) {
                sample *= 2;
            }
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(raw.getPath(), decode);
        if (bitmap == null) {
            throw new IOException("cannot decode " + raw);
        }

        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }

        int[] crop = cropSize(bitmap.getWidth(), bitmap.getHeight());
        if (crop[0] != bitmap.getWidth() || crop[1] != bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - crop[0]) / 2,
                    (bitmap.getHeight() - crop[1]) / 2, crop[0], crop[1]);
        }

        int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && largest > maxPixel) {
            float scale = (float) maxPixel / largest;
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (maxSize <= 0 || bytes.size() <= maxSize || quality <= 10) {
                break;
            }
            quality -= 10;
        }

        File compressFile = raw;
        if (compressConfig != null && compressConfig.isEnableReserveRaw()) {
            String name = raw.getName();
            int dot = name.lastIndexOf('.');
            String base = dot > 0 ? name.substring(0, dot) : name;
            compressFile = new File(raw.getParentFile(), base + "_compress.jpg");
        }
        OutputStream out = new FileOutputStream(compressFile);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return compressFile;
    }

    /**
     * The largest centred part of a width x height image with the aspect asked, as
     * {width, height}; the whole image when no aspect is asked.
     */
    private int[] cropSize(int width, int height) {
        if (cropOptions == null || cropOptions.getAspectX() <= 0 || cropOptions.getAspectY() <= 0) {
            return new int[]{width, height};
        }
        long aspectX = cropOptions.getAspectX();
        long aspectY = cropOptions.getAspectY();
        if (width * aspectY > height * aspectX) {
            return new int[]{Math.max(1, (int) (height * aspectX / aspectY)), height};
        }
        return new int[]{width, Math.max(1, (int) (width * aspectY / aspectX))};
    }

    private static int rotationOf(File file) {
        try {
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
