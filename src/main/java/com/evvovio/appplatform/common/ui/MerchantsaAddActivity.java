/*
 * Activity screen that fills in a company entry and either adds it or edits an existing one,
 * chosen by whether the launching intent carries a "selfinfoid" extra. In edit mode initViews
 * loads the record, fills the fields and keeps memberId. Saving then posts to the modify endpoint
 * with memberId as applyid, while add mode posts to the add endpoint and requires an image. Type,
 * scale and region come from popups that set both the label and the backing strings typeName,
 * scaleNum and regionName, and validation reads those strings. The image path is selectPic, then
 * onActivityResult, getImage, compressImage and scaleBitmap into picture; on save compressImage
 * writes the JPEG at filename, which is uploaded.
 */
package com.evvovio.appplatform.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.AreaList;
import com.evvovio.appplatform.common.bean.MemberDetail;
import com.evvovio.appplatform.common.bean.MemberInfo;
import com.evvovio.appplatform.common.bean.UserInfo;
import com.evvovio.appplatform.common.ui.adapter.RegionGridViewAdapter;
import com.evvovio.appplatform.common.utils.CammerDialogTwo;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.vo.BaseResponse;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantsaAddActivity extends BaseActivity{

	private RelativeLayout homeLayout;
	private ScrollView scrollview;
	private Button btnSave;
	private Button btnCancel;
	private EditText name;// 名称
	private EditText msg;// 经营范围
	private TextView region;// 所在地区
	private EditText date;// 成立日期
	private EditText tel;// 电话
	private EditText introduce;// 简介
	private TextView img;// 公司图片
	private TextView type;// 公司类别
	private TextView scale;// 公司规模
	/**
	 * Bitmap chosen by the user and waiting for upload; null means no new image, which edit mode
	 * allows and add mode rejects. It is recycled and cleared when the user removes it or the
	 * activity is destroyed.
	 */
	private Bitmap picture;
	/**
	 * typeName, regionName and scaleNum are what validation and the request use, not the TextView
	 * labels, so a label set any other way would still fail validation.
	 */
	private String typeName;// 公司类别
	private String regionName;// 城市
	private String scaleNum;// 规模
	/**
	 * Set only when the existing record loads; sent as applyid by the modify request.
	 */
	private String memberId;// 查询的ID
	private Button btnview;
	private FrameLayout unexpectedLayout;
	private VolleyHttpClient volleyHttpClient;
	/**
	 * Absolute path of the last JPEG written by compressImage; the upload reads it, so
	 * compressImage must run before the file map is built.
	 */
	private String filename;
	private int picWidth;// 缩放后图片宽
	private int picHeight;// 缩放后图片高
	private static final int SELECT_IMG_ALBUM = 0;
	private static final int SELECT_IMG_CAMMER = 1;
	/**
	 * Passed as both the x and y ratio to the camera dialog in selectPic.
	 */
	private static final int SCALE = 1;// 照片缩小比例
	private static final String IMG_TEMP = "temp";
	private static final String IMG_ENDWITH_JPG = ".jpg";
	private static final String IMG_SAVE_NAME_HEAD = "usercenterhead";
	/**
	 * Null until selectPic sets it; compressImage builds the output file name from it, so a
	 * picture is always chosen through selectPic first.
	 */
	private String saveImage;
	private int imgWidth;
	private int imgHeight;
	private int xScale;
	private int yScale;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_merchants_add);
		super.onCreate(savedInstanceState);
		initViews();
	}

	public void initViews() {
		setLeftButton();
		setTitleText(R.string.send_memberinfo);
		
		
		homeLayout = $(R.id.homeLayout);// 主布局
		scrollview = $(R.id.scrollview);
		name = $(R.id.name);
		msg = $(R.id.msg);
		type = $(R.id.type);
		region = $(R.id.region);
		scale = $(R.id.scale);
		img = $(R.id.img);
		date = $(R.id.date);
		tel = $(R.id.tel);
		introduce = $(R.id.introduce);
		btnSave = $(R.id.btn_save);
		btnCancel = $(R.id.btn_cancel);
		volleyHttpClient = BaseApplication.getInstance().getVolleyHttpClient();
		// 网络连接断开时显示
		btnview = $(R.id.empty_btn);
		unexpectedLayout = (FrameLayout) this.$(R.id.home_unexpected_layout);
		// These views all route to this activity's onClick, which tells them apart by resource id.
		btnSave.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		region.setOnClickListener(this);
		type.setOnClickListener(this);
		scale.setOnClickListener(this);
		img.setOnClickListener(this);
		// Stops hardware Enter key events on each text field; see noEnter.
		noEnter(name);
		noEnter(msg);
		noEnter(date);
		noEnter(tel);
		noEnter(introduce);
	
		
		/**
		 * 查询
		 */
		// 判断是否是添加，还是查询个人信息
		if (getIntent().getStringExtra("selfinfoid") != null) {
			// Edit mode: fetch the stored record, sending the same intent id as companyid along
			// with the application token.
			String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mall_getMemberinfo");
			Map<String, String> mParams = new HashMap<String, String>();
			mParams.put("companyid", getIntent().getStringExtra("selfinfoid"));
			mParams.put("token", BaseApplication.getInstance().getmToken());
			showProgress(true);
			volleyHttpClient.post(url, MemberInfo.class, null, mParams, new Response.Listener<Object>() {
				@Override
				public void onResponse(Object response) {
					cancelProgress();
					// The main layout is made visible only once the record has loaded.
					homeLayout.setVisibility(View.VISIBLE);// 将主布局显示
					MemberInfo memberInfo = (MemberInfo) response;
					MemberDetail memberDetail = memberInfo.getDetail();
					// Kept so the later modify request can send it as applyid.
					memberId = memberDetail.getId();

					name.setText(memberDetail.getEterpriseName());
					msg.setText(memberDetail.getScope());
					type.setText(memberDetail.getType());
					region.setText(memberDetail.getArea());
					scale.setText(memberDetail.getCompanySize());
					// Replacing the label means it no longer equals the uploaded string, so
					// tapping it opens selectPic rather than the clear-image dialog.
					img.setText(R.string.again_dpload_img);
					date.setText(memberDetail.getEstablishmentYear());
					tel.setText(memberDetail.getTelephone());
					String temp = memberDetail.getExplain();
					if (temp != null && !"".equals(temp)) {
						temp = temp.replace("<p>　　", "<p style=\"text-indent: 2em\">");
						temp = temp.replaceAll("<p>", "<p style=\"text-indent: 2em\">");
					}
					introduce.setText(temp);
					// Filling the backing strings lets a loaded record pass validation without
					// reopening the popups.
					scaleNum = memberDetail.getCompanySize();
					typeName = memberDetail.getType();
					regionName = memberDetail.getArea();
				}
			}, null, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					cancelProgress();
					scrollview.setVisibility(View.VISIBLE);
					// setUnexpectedView hides the scroll view again and shows the error text from
					// Utils.error in the unexpected layout.
					setUnexpectedView(R.drawable.empty_content, Utils.error(error.mStatus, MerchantsaAddActivity.this, error.message));
					btnview.setText(R.string.again_net);
				}
			}, false);

		}

	}

	/**
	 * Consumes key events whose code is Enter by returning true. IME actions such as Done arrive
	 * with a null event, return false and keep their default handling.
	 */
	public void noEnter(EditText editText) {
		editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
				// 输入法动作（如完成）时 event 为空
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera flow is expected to have written the photo to temp.jpg at the root of
		// external storage; a cancelled camera leaves any old temp.jpg unused. The album flow
		// instead returns a content URI in data.
		File imageTempFile = new File(Environment.getExternalStorageDirectory() + "/" + IMG_TEMP + IMG_ENDWITH_JPG);
		// Stays null when nothing usable came back, and then the current picture is kept.
		Uri uri = null;
		switch (requestCode) {
			case SELECT_IMG_ALBUM:
				// For the album only the presence of data decides; a cancelled pick returns no
				// data.
				if (data != null) {
					uri = data.getData();
				}
				break;
			case SELECT_IMG_CAMMER:
				// The camera image is taken only on RESULT_OK, so a cancel never reuses an old
				// temp file.
				if (resultCode == RESULT_OK) {
					uri = Uri.fromFile(imageTempFile);
				}
				break;
			default:
				break;
		}
		if (uri != null) {
			try {
				// Resolves the URI to a file path, then subsamples and compresses it (getImage)
				// before the size tiers in scaleBitmap.
				String path = Utils.getRealFilePath(getApplicationContext(), uri);
				Bitmap bm = getImage(path);
				if (bm != null) {
					picture = scaleBitmap(bm);
					// This label text is what onClick compares to decide between offering to clear
					// the image and opening the picker.
					img.setText(R.string.uploaded);
				}
			} catch (Exception e) {
				// Any failure leaves picture and the label unchanged.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 压缩图片
	 */
	private Bitmap compressImage(Bitmap image) {
		// Returns null for a null or recycled bitmap.
		if (image != null && !image.isRecycled()) {
			// The file sits at the root of external storage under a fixed name, so each call
			// overwrites the previous file.
			filename = Environment.getExternalStorageDirectory() + File.separator + saveImage + IMG_ENDWITH_JPG;
			File file = new File(filename);
			int options = 100;
			ByteArrayInputStream is = null;
			try {
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// First pass at quality 100 to measure the size.
				image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				// Recompresses until the output is at most 80 KB. The first loop pass reuses
				// quality 100, then 90, 80 and so on; a 300 KB image takes at least two passes
				// before quality begins to fall.
				while (baos.toByteArray().length / 1024 > 80) {
					baos.reset();
					image.compress(Bitmap.CompressFormat.JPEG, options, baos);
					options -= 10;
				}

				is = new ByteArrayInputStream(baos.toByteArray());
				baos.writeTo(fos);
				baos.flush();
				fos.flush();
				fos.close();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Decodes the compressed bytes from memory rather than re-reading the file.
			return BitmapFactory.decodeStream(is, null, null);
		}

		return null;
	}

	/**
	 * 通过文件路径得到图片
	 */
	private Bitmap getImage(String path) {
		// An empty path yields null, so onActivityResult leaves picture unset.
		if (Utils.isNotEmpty(path)) {
			Bitmap bitmap = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Bounds-only decode fills outWidth and outHeight without allocating pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			// Landscape images are measured against a width of 480 and portrait ones against a
			// height of 800. A 4000x3000 photo gives (int)(4000/480) = 8, and 3000x4000 gives
			// 4000/800 = 5. Square images and images already under the limit keep 1.
			float reqHeight = 800f;
			float reqWidth = 480f;
			// 计算图片缩放比例
			int sampleSize = 1;
			if (opts.outWidth > opts.outHeight && opts.outWidth > reqWidth) {
				sampleSize = (int) (opts.outWidth / reqWidth);
			} else if (opts.outWidth < opts.outHeight && opts.outHeight > reqHeight) {
				sampleSize = (int) (opts.outHeight / reqHeight);
			}
			// Keeps the sample size at least 1 whatever the branches produce.
			if (sampleSize <= 0) {
				sampleSize = 1;
			}
			// The decoder rounds inSampleSize down to a power of two, so 5 acts as 4 and 8 stays
			// 8.
			opts.inSampleSize = sampleSize;
			opts.inJustDecodeBounds = false;
			opts.inPurgeable = true;
			bitmap = BitmapFactory.decodeFile(path, opts);
			// Besides compressing, this writes the JPEG at filename, so a file exists right after
			// picking.
			bitmap = compressImage(bitmap);
			return bitmap;
		}
		return null;
	}

	/**
	 * 缩放图片
	 */
	private Bitmap scaleBitmap(Bitmap bitmap) {
		if (null != bitmap && !bitmap.isRecycled()) {
			// Width tiers pick a divisor for both sides. 4200x3150 gives /4 = 1050x787, 3200x2400
			// gives /3 = 1066x800, and 1800x1350 gives /1.5 = 1200x900. A width of 1500 or less
			// keeps its size.
			if (bitmap.getWidth() > 4000) {
				picWidth = bitmap.getWidth() / 4;
				picHeight = bitmap.getHeight() / 4;
			} else if (bitmap.getWidth() > 3000) {
				picWidth = bitmap.getWidth() / 3;
				picHeight = bitmap.getHeight() / 3;
			} else if (bitmap.getWidth() > 2000) {
				picWidth = bitmap.getWidth() / 2;
				picHeight = bitmap.getHeight() / 2;
			} else if (bitmap.getWidth() > 1500) {
				picWidth = (int) (bitmap.getWidth() / 1.5);
				picHeight = (int) (bitmap.getHeight() / 1.5);
			} else {
				picWidth = bitmap.getWidth();
				picHeight = bitmap.getHeight();
			}

			// The ratio is computed per axis, so integer rounding in picWidth and picHeight can
			// differ slightly between the two axes.
			float scaleWidth = ((float) picWidth) / bitmap.getWidth();

			float scaleHeight = ((float) picHeight) / bitmap.getHeight();
			Matrix matrix = new Matrix();

			matrix.postScale(scaleWidth, scaleHeight);

			// The filter flag smooths the downscale, and a new bitmap is returned.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

			return bitmap;
		}
		return null;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		super.onClick(v);
		// 保存提交信息
		if (v.getId() == ResourceUtil.getId(this, "btn_save")) {
			
			// 查询传递过来的数值不为空时修改。否则为增加
			if (getIntent().getStringExtra("selfinfoid") != null) {
				// Edit mode uses the modify endpoint, and the token comes from a string resource
				// rather than the application token used in the query.
				String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mall_modifyMyselfInfo");
				Map<String, String> mParams = new HashMap<String, String>();
				mParams.put("token", getString(R.string.Token));

				// 用户相关信息
				final UserInfo user = BaseApplication.getInstance().getUserInfo();
				// Without a logged-in user, a toast is shown and the login screen opened if its
				// intent resolves; nothing is sent.
				if (user == null) {
					cancelProgress();
					showToast(getString(ResourceUtil.getStringId(this, "fisrt_logon")));
					Intent mIntent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
					if (mIntent != null && mIntent.getComponent() != null) {
						startActivity(mIntent);
					}
				} else if (name == null || name.getText().toString().trim().isEmpty()) {
					showToast("公司名称 不能为空");
				} else if (typeName == null || typeName.trim().isEmpty()) {
					showToast("公司类型不能为空");
				} else if (tel == null || tel.getText().toString().trim().isEmpty()) {
					showToast("公司电话不能为空");
				} else if (regionName == null || regionName.trim().isEmpty()) {
					showToast("所在区域不能为空");
				} else if (msg == null || msg.getText().toString().trim().isEmpty()) {
					showToast("经营范围不能为空");
				} else if (scaleNum == null || scaleNum.trim().isEmpty()) {
					showToast("公司规模不能为空");
				} else if (date == null || date.getText().toString().trim().isEmpty()) {
					showToast("成立日期不能为空");
				} else if (introduce == null || introduce.getText().toString().trim().isEmpty()) {
					showToast("公司简介不能为空");
				} else {
					mParams.put("userid", user.getUserid());// 用户 ID
					mParams.put("eterpriseName", name.getText().toString());// 公司名称
					mParams.put("type", typeName);// 公司类型
					mParams.put("applyid", memberId);// 企业家名录ID
					mParams.put("telephone", tel.getText().toString());// 联系电话
					mParams.put("area", regionName);// 所在地区;丘北县
					mParams.put("scope", msg.getText().toString());// 经营范围
					mParams.put("companySize", scaleNum);// 公司规模;1-10人（微型）
					mParams.put("establishmentYear", date.getText().toString());// 成立时间;1999年
					mParams.put("explain", introduce.getText().toString());// 公司简介
					// 图片传递
					showProgress(true);
					// 选择了新图片时一并上传
					if (picture != null) {
						compressImage(picture);
						Map<String, File> mFile = new HashMap<String, File>();
						mFile.put("eterpriseImg", new File(filename));
						volleyHttpClient.uploadFile(url, mParams, mFile, new Response.Listener<BaseResponse>() {
							@Override
							public void onResponse(BaseResponse baseResponse) {
								cancelProgress();
								showToast(R.string.receive_status_success);
								// The screen closes only on success; on error it stays with the
								// entered data.
								finish();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								cancelProgress();
								showToast(Utils.error(error.mStatus, MerchantsaAddActivity.this, error.message));
							}
						});
					} else {
						volleyHttpClient.post(url, BaseResponse.class, null, mParams, new Response.Listener<Object>() {
							@Override
							public void onResponse(Object response) {
								cancelProgress();
								showToast(R.string.receive_status_success);
								finish();
							}
						}, null, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								cancelProgress();
								showToast(Utils.error(error.mStatus, MerchantsaAddActivity.this, error.message));
							}
						}, false);
					}
				}
			} else {

				// 增加数据
				String url = Utils.createServerUrl("/index.php?g=Api&m=Shops&a=mall_sendMemberinfo");
				// Add mode uses the add endpoint with the same field checks as edit mode, plus a
				// required picture.
				Map<String, String> mParams = new HashMap<String, String>();
				mParams.put("token", getString(R.string.Token));

				// 用户相关信息
				final UserInfo user = BaseApplication.getInstance().getUserInfo();
				if (user == null) {
					cancelProgress();
					showToast(getString(ResourceUtil.getStringId(this, "fisrt_logon")));
					Intent mIntent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.ui.UserLogin");
					if (mIntent != null && mIntent.getComponent() != null) {
						startActivity(mIntent);
					}
				} else if (name == null || name.getText().toString().trim().isEmpty()) {
					showToast("公司名称 不能为空");
				} else if (typeName == null || typeName.trim().isEmpty()) {
					showToast("公司类型不能为空");
				} else if (tel == null || tel.getText().toString().trim().isEmpty()) {
					showToast("公司电话不能为空");
				} else if (regionName == null || regionName.trim().isEmpty()) {
					showToast("所在区域不能为空");
				} else if (msg == null || msg.getText().toString().trim().isEmpty()) {
					showToast("经营范围不能为空");
				} else if (scaleNum == null || scaleNum.trim().isEmpty()) {
					showToast("公司规模不能为空");
				} else if (date == null || date.getText().toString().trim().isEmpty()) {
					showToast("成立日期不能为空");
				} else if (introduce == null || introduce.getText().toString().trim().isEmpty()) {
					showToast("公司简介不能为空");
				} else {
					// An image is mandatory when adding, unlike edit mode.
					if (picture == null) {
						showToast("公司图片不能为空");
					} else {
						mParams.put("userid", user.getUserid());// 用户 ID
						mParams.put("eterpriseName", name.getText().toString());// 公司名称
						mParams.put("type", typeName);// 公司类型
						mParams.put("telephone", tel.getText().toString());// 联系电话
						mParams.put("area", regionName);// 所在地区
						mParams.put("scope", msg.getText().toString());// 经营范围
						mParams.put("companySize", scaleNum);// 公司规模
						mParams.put("establishmentYear", date.getText().toString());// 成立时间;1999年
						mParams.put("explain", introduce.getText().toString());// 公司简介
						// 图片传递

						// 穿图片
						compressImage(picture);
						// compressImage must run first, since it sets filename to the file just
						// written.
						Map<String, File> mFile = new HashMap<String, File>();
						mFile.put("eterpriseImg", new File(filename));
						// The progress indicator appears only after validation passes and the file
						// is ready.
						showProgress(true);
						volleyHttpClient.uploadFile(url, mParams, mFile, new Response.Listener<BaseResponse>() {
							@Override
							public void onResponse(BaseResponse baseResponse) {
								cancelProgress();
								showToast(R.string.receive_status_success);
								finish();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								cancelProgress();
								showToast(Utils.error(error.mStatus, MerchantsaAddActivity.this, error.message));
							}
						});
					}
				}
			}
			// 所属区域
		} else if (v.getId() == ResourceUtil.getId(this, "region")) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			// The keyboard is hidden first so the popup is not covered.
			createRegionWindow();
			// 公司类别
		} else if (v.getId() == ResourceUtil.getId(this, "type")) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			createTypeWindow();
			// 公司规模
		} else if (v.getId() == ResourceUtil.getId(this, "scale")) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			createScaleWindow();
			//上传公司图片
		} else if (v.getId() == ResourceUtil.getId(this, "img")) {

			// When an image is already chosen, a dialog offers to drop it. Confirm recycles
			// picture and clears the label, so the next tap goes to selectPic; cancel leaves
			// everything as it was.
			if (getString(R.string.uploaded).equals(img.getText().toString())) {
				Utils.creatCustomDialog(this, getString(R.string.choose_pic), getString(R.string.cancle_choose_pic),
						getString(R.string.version_update_cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}, getString(R.string.version_update_confirm), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (null != picture && !picture.isRecycled()) {
									picture.recycle();
									picture = null;
								}
								img.setText("");
							}
						});
			} else {
				selectPic();
			}
			//取消
		} else if (v.getId() == ResourceUtil.getId(this, "btn_cancel")) {
			finish();
		}
	}

	/**
	 * @return 选择公司规模
	 */
	public PopupWindow createScaleWindow() {
		// Options come from the company_scale string array. The chosen string is both shown and
		// stored in scaleNum.
		final String[] companySize = getResources().getStringArray(ResourceUtil.getStringArrayId(this, "company_scale"));
		final View popupView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(this, "hotel_price_popup_window"), null);
		mHolder = new ViewHolder(popupView);
		final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setWidth(getResources().getDimensionPixelSize(ResourceUtil.getDimenId(this, "hotel_pop_window_width")));
		ListView listView = $(ResourceUtil.getId(this, "hotel_price"));
		TextView title = $(ResourceUtil.getId(this, "title"));
		title.setText(R.string.company_sizes);// 公司规模
		listView.setAdapter(new ArrayAdapter<String>(this,
				ResourceUtil.getLayoutId(this, "popup_window_item"), companySize));
		popup.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "hotel_border_bg")));
		// Outside-touchable plus focusable, with a background drawable set, lets a tap outside or
		// the back key dismiss the popup without a choice, which keeps the previous value.
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		// Centred over the main layout; the returned popup is not used by onClick.
		popup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 将选择的规模显示
				scale.setText(companySize[position]);
				scaleNum = companySize[position];
				popup.dismiss();
			}

		});
		return popup;
	}

	/**
	 * @return 选择公司类型
	 */
	public PopupWindow createTypeWindow() {
		// Same popup layout as the scale picker, filled from the company_type array, with the
		// choice stored in typeName.
		final String[] companyTypes = getResources().getStringArray(ResourceUtil.getStringArrayId(this, "company_type"));
		final View popupView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(this, "hotel_price_popup_window"), null);
		mHolder = new ViewHolder(popupView);
		final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setWidth(getResources().getDimensionPixelSize(ResourceUtil.getDimenId(this, "hotel_pop_window_width")));
		ListView listView = $(ResourceUtil.getId(this, "hotel_price"));
		TextView title = $(ResourceUtil.getId(this, "title"));
		title.setText(R.string.compamy_type);// 公司类别
		listView.setAdapter(new ArrayAdapter<String>(this,
				ResourceUtil.getLayoutId(this, "popup_window_item"), companyTypes));
		popup.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "hotel_border_bg")));
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 将选择的类别显示
				type.setText(companyTypes[position]);
				typeName = companyTypes[position];
				popup.dismiss();
			}

		});
		return popup;
	}

	/**
	 * @return 创建 地区弹出窗
	 */
	public PopupWindow createRegionWindow() {
		View popupView = LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId(this, "region_popwindow"), null);
		mHolder = new ViewHolder(popupView);
		final PopupWindow popup = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setWidth(getResources().getDimensionPixelSize(ResourceUtil.getDimenId(this, "hotel_pop_window_width")));
		GridView gridRegion = $(ResourceUtil.getId(this, "hotel_price"));
		TextView title = $(ResourceUtil.getId(this, "title"));
		title.setText(R.string.company_area);// 公司区域
		final Intent intent = getIntent();
		// The region list comes from the launching intent's "areaList" extra rather than from a
		// request.
		final List<AreaList> area = (List<AreaList>) intent.getSerializableExtra("areaList");
		final RegionGridViewAdapter regionAdapter = new RegionGridViewAdapter(this, area, 0);
		regionAdapter.markSelected = false;
		gridRegion.setAdapter(regionAdapter);
		popup.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "hotel_border_bg")));
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
		gridRegion.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
				// 将选择的区域显示
				AreaList knowRegion = (AreaList) arg0.getItemAtPosition(position);
				region.setText(knowRegion.getName());
				regionName = knowRegion.getName();
				popup.dismiss();
			}
		});
		return popup;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pending bitmap's pixels; the dialog in onClick does the same when the user
		// drops the image.
		if (null != picture && !picture.isRecycled()) {
			picture.recycle();
			picture = null;
		}
	}

	/**
	 * 选择图片方式
	 */
	public void selectPic() {
		// 没有SD卡
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Stops when external storage is not mounted, since both the camera temp file and the
			// compressed JPEG live there.
			showToast(ResourceUtil.getStringId(this, "no_sdcard"));
			return;
		}
		xScale = SCALE;
		yScale = SCALE;
		// Must be set before any picture is compressed, because compressImage uses it in the file
		// name.
		saveImage = IMG_SAVE_NAME_HEAD;
		// Built with IMG_TEMP, the same name onActivityResult uses for the camera file.
		CammerDialogTwo cd = new CammerDialogTwo(IMG_TEMP);
		// Target size from dimension resources, passed with the 1:1 ratio to the camera dialog.
		imgWidth = getResources().getDimensionPixelSize(ResourceUtil.getDimenId(this, "message_pic_wight"));
		imgHeight = getResources().getDimensionPixelSize(ResourceUtil.getDimenId(this, "message_pic_height"));
		cd.showCammer(this, xScale, yScale, imgWidth, imgHeight);
	}
	
	// 设置加载等异常布局
	private void setUnexpectedView(int drawableId, String message) {
		// Hides the form and lets the base class fill the unexpected layout with the drawable and
		// message.
		scrollview.setVisibility(View.GONE);
		initUnexpectedLayout(unexpectedLayout, drawableId, message);
	}
}
