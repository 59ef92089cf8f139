/*
 * Base class for the app's activities. It adds a feedback, about and rate options menu and calls
 * com.a.a.a_2 on pause and resume. It also provides static helpers for updating the app:
 * showDownloadDialog shows a horizontal progress dialog and starts ApkDownloadThread with that
 * dialog and a handler. downloadApk streams a file to external storage while advancing a dialog's
 * progress, and installApk hands a file to the package installer. onActivityResult passes a result
 * code of 1 back up the stack of screens.
 */
package com.caldelia.dream1518;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.feedback.b_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Activity super class.
 */
public abstract class MyActivity extends Activity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	// When a child started with request 1 returns 1, this activity also sets 1 and finishes,
    	// so a chain of screens started this way closes one after another.
    	if (requestCode == 1) {
       		 switch (resultCode) 
    		 {
    		  case 1:
    	           setResult(1);
    	           finish();
    		   default:
    			  break;
    		 }
        }
       
    	// super is called for every request and result code.
    	super.onActivityResult(requestCode, resultCode, data);
    	
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b_2.a(this, com.feedback.a_2.NotificationBar);		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1, 2 and 3 are the cases handled in onOptionsItemSelected.
		menu.add(0, 1, 1, R.string.menu_item_feedback).setIcon(android.R.drawable.ic_menu_edit);
		menu.add(0, 2, 2, R.string.menu_item_about).setIcon(android.R.drawable.ic_menu_info_details);
		menu.add(0, 3, 3, R.string.menu_item_rate_it).setIcon(android.R.drawable.ic_menu_upload);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 1:
				b_2.a(this);
				break;
			case 2:
				View view = View.inflate(this, R.layout.about_layout, null);
				// If the package lookup or the formatting throws, the version text falls back to
				// empty.
				String versionName = "";
				try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					versionName = pInfo.versionName;
					versionName = String.format(getString(R.string.about_version), versionName);
				} catch (Exception e){
					e.printStackTrace();
					versionName = "";
				}
				TextView versionText = (TextView)view.findViewById(R.id.tv_version);
				versionText.setText(versionName);	
				
				ImageView logo = (ImageView)view.findViewById(R.id.about_logo);				
				// The cast requires the logo resource to decode as a BitmapDrawable.
				Bitmap logoBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.logo)).getBitmap();
				Bitmap logoOutput = Bitmap.createBitmap(logoBitmap.getWidth(), logoBitmap
					.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas logoCanvas = new Canvas(logoOutput);
				
				final Paint logoPaint = new Paint();
				final Rect logoRect = new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
				final RectF logoRectF = new RectF(logoRect);
				// Corner radius in pixels for the rounded logo.
				final float logoRoundPx = 15;
				
				logoPaint.setAntiAlias(true);
				// The canvas starts fully transparent, so pixels outside the rounded rect stay
				// clear.
				logoCanvas.drawARGB(0, 0, 0, 0);
				// Under SRC_IN only the rect's alpha matters; its grey is replaced by the logo's
				// own pixels.
				logoPaint.setColor(0xff424242);
				logoCanvas.drawRoundRect(logoRectF, logoRoundPx, logoRoundPx, logoPaint);
				
				// SRC_IN keeps logo pixels only where the rounded rect was drawn, which clips the
				// square bitmap to rounded corners.
				logoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				logoCanvas.drawBitmap(logoBitmap, logoRect, logoRect, logoPaint);
				
				logo.setImageBitmap(logoOutput);
				
				new AlertDialog.Builder(this).setTitle(R.string.menu_item_about).setView(view).show();
				break;
			case 3:
				// startActivity throws when no app handles the market scheme; the catch turns that
				// into a toast.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.caldelia.dream1518"));
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(this, R.string.memu_item_rate_unavaible, Toast.LENGTH_SHORT)
						.show();
				}
				break;
			default:
				break;
		}
		// Returns true for every id, unknown ones included.
		return true;
	}
	
	/**
	 * Handler that handles messages.
	 */
	Handler updateHandler = new MessageHandler(this);	

	/**
	 * Download the apk at the given url to external storage, reporting progress to the dialog.
	 * 
	 * @return the downloaded file, or null if external storage is not mounted.
	 */
	static File downloadApk(String url, ProgressDialog dialog) throws IOException {
		// Returns null, without opening a connection, when external storage is not mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			// getContentLength is -1 when the server sends no length, and that value then becomes
			// the dialog maximum.
			dialog.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			// A fixed file name, so each download overwrites the previous file.
			File file = new File(Environment.getExternalStorageDirectory(), "1518.apk");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int total = 0;
			int len;
			// Progress is the running byte total, not a percentage. For example, after three full
			// 1024-byte reads the dialog shows 3072 against the content length.
			while ((len = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				dialog.setProgress(total);
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		}
		return null;
	}

	/**
	 * Show a progress dialog and start downloading in a background thread.
	 */
	static void showDownloadDialog(Context context, Handler handler) {
		// The dialog is created and shown before the thread starts, so the thread can update it
		// from the first byte.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage(context.getString(R.string.download_message));
		dialog.show();
		new ApkDownloadThread(context, dialog, handler).start();
	}

	/**
	 * Launch the package installer for the given apk file.
	 */
	static void installApk(File file, Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The file URI together with the package-archive MIME type is what routes the intent to
		// the installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.a.a.a_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.a.a.a_2.b(this);
	}

}
