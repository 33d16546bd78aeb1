/*
 * Plays a list of video ids in an SDK video view and lets the user take a photo. onCreate fills
 * listVUID, then initView builds the player, adds it to the container sized by VideoLayoutParams
 * and loads the first id; the next button moves listIndex forward. getCamera and onActivityResult
 * share uri and file_: the first picks the target path and starts the camera, the second decodes
 * that file, shows it and writes it back over the same path as JPEG. Activity lifecycle and
 * configuration callbacks are forwarded to the player.
 */
package com.brasato.transportationclient.vedio;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseActivity;
import com.brasato.transportationclient.common.AppData;
import com.brasato.transportationclient.util.Tools;
import com.brasato.transportationclient.util.UtilBitmap;
import com.brasato.transportationclient.util.UtilLog;
import com.brasato.transportationclient.util.UtilToast;
import com.brasato.transportationclient.vedio.utils.VideoLayoutParams;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;
import com.lecloud.skin.videoview.vod.UIVodVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayActivity extends BaseActivity {

	private IMediaDataVideoView videoView;//视频播放的View
 
	/**
	 * Last captured image, kept after it is shown in iv_head and re-encoded to file_.
	 */
	private Bitmap bitmapPhoto;
	@BindView(R.id.default_image)
	ImageView iv_head;
	/**
	 * file_ and uri name the same path; getCamera sets both and onActivityResult reads and
	 * overwrites it.
	 */
	private File file_;
	private String uri = "";
	private ArrayList<String> listVUID;//vuids集合
	/**
	 * Stays between 0 and listVUID.size() - 1; with three ids, taps on next move it 0 to 1 to 2
	 * and then leave it at 2.
	 */
	private int listIndex = 0;//当前视频在 listVUID 中的位置
	
	private int mPlayMode = 10000;
	public static final boolean HAS_SKIN = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);
		ButterKnife.bind(this);
		// addTestData has to run before initView, because initView reads listVUID through
		// getBundle(0).
		addTestData();
		initView();
	}

	private void addTestData() {
		listVUID =new ArrayList<String>();
		listVUID.add("a85fe86474");
		listVUID.add("da65aa948d");
		listVUID.add("2c458863aa");
	}

	/**
	 * position must be a valid listVUID index, or listVUID.get throws IndexOutOfBoundsException.
	 */
	private Bundle getBundle(int position){
		Bundle bundle = new Bundle();
		bundle.putString("pu", "1");
		bundle.putInt("playMode",10000);
		bundle.putString("uuid","YOUR_UUID");

		bundle.putString("vuid", listVUID.get(position));
		return bundle;
	}

	private void initView() {
		// With mPlayMode at 10000 a UIVodVideoView is built; any other value selects
		// BaseMediaDataVideoView.
		if (mPlayMode!=10000){
			videoView = new BaseMediaDataVideoView(this);
		} else {
			videoView = new UIVodVideoView(this);
		}
		videoView.setVideoViewListener(mVideoViewListener);
		RelativeLayout videoContainer = (RelativeLayout) findViewById(R.id.videoContainer);
		videoContainer.addView((View)videoView, VideoLayoutParams.computeContainerSize(this, 16, 9));
		videoView.setDataSource(getBundle(0));//第一个视频
	}

	VideoViewListener mVideoViewListener = new VideoViewListener() {
		@Override
		public String onGetVideoRateList(final LinkedHashMap<String, String> rateListMap) {
			for (Map.Entry<String, String> entry : rateListMap.entrySet()) {
				if (entry.getValue().equals("高清")) {
					return entry.getKey();
				}
			}
			return "";
		}

		@Override
		public void onStateResult(int event, Bundle bundle) {
			// Each state event goes to all three handlers, in this order.
			handleVideoInfoEvent(event, bundle);
			handlePlayerEvent(event, bundle);
			handleLiveEvent(event, bundle);
		}



	};
	private void handleLiveEvent(int event, Bundle bundle) {
	}
	private void handlePlayerEvent(int event, Bundle bundle) {
		switch (event) {
         case 202:
             //播放结束回调
			 showToast("播放结束");
 	         break;
         case 208:
        	// Event 208 calls onStart on the player; the null check skips it when videoView has
        	// not been set.
        	if (videoView!=null)	videoView.onStart();
            break;
      }
		
	}
	private void handleVideoInfoEvent(int event, Bundle bundle) {
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle callback runs the activity's own handling first and then forwards to the
		// player, skipping it when videoView is null.
		if (videoView!=null)videoView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView!=null)videoView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoView!=null)videoView.onDestroy();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (videoView!=null)videoView.onConfigurationChanged(newConfig);
	}

	@OnClick({ R.id.videoContainer,R.id.photo,R.id.next})
	public void onClick(View v) {
		// Taps on videoContainer also reach this method but match no case, so they have no effect.
		switch (v.getId()){
			case R.id.photo://照相
				getCamera();
				break;
			case R.id.next://下一个视频
				// Each tap loads the next listVUID entry; at the last entry the tap does nothing.
				if (listIndex < listVUID.size() - 1) videoView.setDataSource(getBundle(++listIndex));
				break;
		}
	}

	// 创建一个以当前系统时间为名称的文件，防止重复
	protected void getCamera() {
		// A capture starts only when external storage is mounted; otherwise a long toast is shown
		// and no camera is launched.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Each capture gets its own file as long as successive Tools.getDataTimePhoto() values
			// differ.
			String imgName = Tools.getDataTimePhoto() + ".jpg";
			File file = new File("/sdcard/imsdImage/");
			if (!file.exists()) { // 如果文件夹不存在
				if (!file.isDirectory()) {// 不存在就创建
					System.out.println("//不存在");
					file.mkdirs();
				}
			}

			// uri and file_ are saved here because onActivityResult later decodes from uri and
			// writes to file_.
			uri = "/sdcard/imsdImage/" + imgName;
			file_ = new File(uri);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT tells the camera app to write the full image to file_; request code 0
			// is the code onActivityResult checks.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file_));
			intent.putExtra("camerasensortype", 1);
			intent.putExtra("autofocus", true); // 自动对焦
			startActivityForResult(intent, 0);
		} else {
			Toast.makeText(this, "SD卡不存在或不可用", Toast.LENGTH_LONG).show();
		}

	}

	// 得到拍照后存储的图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled captures are ignored.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			try {
				// 把压缩后的图片存到本地
				bitmapPhoto = UtilBitmap.getimage(uri);
				iv_head.setImageBitmap(bitmapPhoto);
				FileOutputStream out = null;
				out = new FileOutputStream(file_);
				bitmapPhoto.compress(Bitmap.CompressFormat.JPEG,
						AppData.photoCompressState, out);
				out.close();
			} catch (FileNotFoundException e1) {
				// FileNotFoundException is caught before Exception, as Java requires for a
				// subclass; it is only printed, while any other failure is also logged and the
				// user gets a toast.
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				UtilLog.i(" UtilBitmap.getimage()异常", e.toString());
				UtilToast.t("请将手机TF卡拔出");
			}
		}
	}
}
