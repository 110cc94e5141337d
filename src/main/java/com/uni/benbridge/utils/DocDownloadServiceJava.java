/*
 * Downloads a document in the background to the public Downloads directory and keeps the user
 * informed through notifications. onHandleIntent reads the URL and file name, starts the request
 * through DataHolder with this service as handler, and posts an indeterminate progress
 * notification. onSuccess streams the body to disk in downloadFile and then posts a tap-to-open
 * notification, while onFailure removes the notification. The fileName field, the notification
 * manager and the id are shared between these calls.
 */
package com.uni.benbridge.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;

import com.uni.benbridge.R;
import com.uni.benbridge.data.DataHolder;
import com.uni.benbridge.data.network.ResponseHandler;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DocDownloadServiceJava extends IntentService implements ResponseHandler {

    public static final String FILE_NAME = "FILE_NAME";
    public static final String DOWNLOAD_LINK = "DOWNLOAD_LINK";
    final int min = 10;
    final int max = 500;
    /**
     * nextInt(491) gives 0 to 490, so the id lies between 10 and 500; every post and cancel in
     * this instance uses it, so later notifications replace the progress one.
     */
    final int NOTIFICATION_ID = new Random().nextInt(max - min + 1) + min;
    final CharSequence name = "UNI";
    final String Description = "UNI notifications";
    final String CHANNEL_ID = "UNI_1";
    private String fileName;
    NotificationManager notificationManager;
    public DocDownloadServiceJava() {
        super("Doc Download Service");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String url = intent.getStringExtra(DocDownloadServiceJava.DOWNLOAD_LINK);
        fileName = intent.getStringExtra(DocDownloadServiceJava.FILE_NAME);
        // Passes this service as the ResponseHandler, so the result is delivered to onSuccess or
        // onFailure below.
        DataHolder.Companion.getInstance().downloadFile(7,url,this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(Description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder notif = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_noti_uni)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentTitle("Downloading file.. ")
                ;
        // Indeterminate mode ignores the max and progress values and shows an animated bar, since
        // the total size is not read here.
        notif.setProgress(100, 0, true);
        notificationManager.notify(NOTIFICATION_ID, notif.build());
    }

    private void downloadFile(ResponseBody response) throws IOException {
        int count;
        byte[] data = new byte[1024 * 4];
        // Reads through an 8 KB buffer and copies in 4 KB chunks, so the body is never held in
        // memory all at once.
        InputStream bis = new BufferedInputStream(response.byteStream(), 1024 * 8);
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File outputFile = new File(downloadDir, fileName);
        // Comparing canonical paths refuses a name with .. segments or any other name that
        // resolves outside Downloads before a byte is written; the appended separator also refuses
        // a sibling folder such as Downloads2.
        if (!outputFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
            bis.close();
            throw new IOException("Invalid file name: " + fileName);
        }
        try {
            OutputStream output = new FileOutputStream(outputFile);
            try {
                while ((count = bis.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            bis.close();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .provider, which must match a FileProvider
        // declared for the app, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outputFile);
        // The first call yields the file's extension and the second maps it to a MIME type, which
        // is null for an unknown extension.
        String mimeString = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(outputFile).toString());
        String extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeString);
        // NEW_TASK is required to start an activity from a service, and the read grant lets the
        // viewing app open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, extension);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_noti_uni)
                        .setAutoCancel(true)
                        .setContentTitle("File downloaded, tap to open.")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(outputFile.getPath()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,5001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        try {
            // Drop files under 1 KB as failed downloads
            double compareSize = Utility.Companion.getFileSizeKiloBytes(outputFile);
            // This runs after the completion notification was posted, so the cancel withdraws it
            // again when the file is dropped.
            if (compareSize < 1 && outputFile.exists()) {
                outputFile.delete();
                notificationManager.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e) {
            notificationManager.cancel(NOTIFICATION_ID);
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(int serviceCode,@NotNull Response response) {
        try {
            // A null body leaves the progress notification showing, since nothing else cancels it
            // in that case.
            if (response.body() != null) {
                downloadFile((ResponseBody) response.body());
            }
        } catch (IOException e) {
            notificationManager.cancel(NOTIFICATION_ID);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NotNull ResponseBody responseBody) {
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
