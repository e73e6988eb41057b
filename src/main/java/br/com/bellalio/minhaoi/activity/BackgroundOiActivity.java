/*
 * Lets the user choose the home screen background, either from built-in drawables shown in a
 * gallery or from an image passed by URI, and saves the choice to preferences on apply. onCreate
 * picks the mode from the "imageURI" extra, records it in previewType and hides the preview view
 * that mode does not use. In built-in mode, gallery selections go through selecionaFoto, which
 * updates intBG and positionSelected for listenerSave to store. In image mode, the picture is
 * resized to the screen width and shown in a gesture view, where onScale keeps the zoom from going
 * below its first value. Apply then captures that view into a JPEG whose path is saved. Decode or
 * save errors show a dialog that cannot be cancelled and closes the screen.
 */
package br.com.bellalio.minhaoi.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.adapter.BackgroundAdapter;
import br.com.bellalio.minhaoi.util.CustomAdapterView;
import br.com.bellalio.minhaoi.util.EcoGallery;
import br.com.bellalio.minhaoi.util.LogUtil;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;

import android.view.MenuItem;
import com.polites.android.GestureImageView;
import com.polites.android.GestureImageViewListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.ImageUtil;
import unnamed.Preferences;

public class BackgroundOiActivity extends BaseActivity implements GestureImageViewListener{

	/**
	 * Drawable resource names from R.array.bg_array, indexed by gallery position; loaded only in
	 * built-in mode.
	 */
	String[] bgs;
	int positionSelected;
	/**
	 * Resource id of the previewed built-in background; starts from the saved preference and is
	 * replaced on each gallery selection.
	 */
	int intBG;
	Resources res;
	ImageView mImageBackground;
	ImageView mImageLayer;
	Uri imageUri;
	String mBitmapPath;
	/**
	 * Mode markers, compared only against previewType.
	 */
	static int PREVIEW_OI=8374, PREVIEW_GALLERY=9474;
	int previewType=PREVIEW_OI;
	/**
	 * Zero means no scale has been reported yet; onScale stores the first reported scale here as
	 * the zoom floor.
	 */
	float mMinScale=0;
	boolean cameraPhoto=false;
	private MinhaOiDialog minhaOiDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.background_oi_activity);
		getSupportActionBar().hide();
		
		mImageLayer=(ImageView)findViewById(R.id.image_layer_preview);

		// The extra decides the mode: if present, a chosen image is previewed with pan and zoom;
		// if absent, the built-in gallery is used.
		if(getIntent().hasExtra("imageURI")){
			mImageBackground=(GestureImageView)findViewById(R.id.image_preview_gesture);
			findViewById(R.id.image_preview_bg).setVisibility(View.GONE);

			imageUri=Uri.parse(getIntent().getStringExtra("imageURI"));
			try { 
				Context appCtx=getApplicationContext();
				Uri fileUri=imageUri;
		    	Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics ();
				display.getMetrics(outMetrics);
				int deviceWidth = (int) (outMetrics.widthPixels);
				int rotation=ImageUtil.getRotation(this);
				boolean photoFromCamera=cameraPhoto;
				
				// ImageUtil.resize is given the screen width and rotation and returns a file path,
				// which is then decoded for display.
				mBitmapPath = ImageUtil.resize(appCtx, fileUri, deviceWidth, rotation);
				mImageBackground.setImageBitmap(BitmapFactory.decodeFile(mBitmapPath));
				((GestureImageView)mImageBackground).setGestureImageViewListener(this);
				
			} catch (IOException e) {
				LogUtil.error("ImageDecode", "erro ao tentar decodificar um bitmap", e);
				minhaOiDialog = new MinhaOiDialog(BackgroundOiActivity.this, R.string.action_error, R.string.erro_dominio);
				minhaOiDialog.setPositiveButton(R.string.bt_ok, new OnClickListener() {
					@Override
					public void onClick(View v) {
							finish();
					}
				});
				minhaOiDialog.setCancelable(false);
				minhaOiDialog.show();
			}
			mImageLayer= (ImageView) findViewById(R.id.image_layer_preview);
			if(mImageLayer!=null){
				mImageLayer.setVisibility(View.VISIBLE);
			}

			previewType=PREVIEW_GALLERY;
		}
		else{
			mImageBackground=(ImageView)findViewById(R.id.image_preview_bg);
			findViewById(R.id.image_preview_gesture).setVisibility(View.GONE);
			
			previewType=PREVIEW_OI;
			res=getResources();
			bgs=res.getStringArray(R.array.bg_array);
			
			if(mImageLayer!=null){
				mImageLayer.setVisibility(View.GONE);
			}
			
			intBG = Preferences.getInt(mContext,R.string.pref_id_bg_selected, 0);
			try{
				// Looking the drawable up first makes a stale or zero saved id throw
				// NotFoundException, which is swallowed so the preview keeps its layout image.
				res.getDrawable(intBG);
				mImageBackground.setImageResource(intBG);
			}catch(Resources.NotFoundException e){
				
			}
			
			BackgroundAdapter adapter = new BackgroundAdapter(this,R.layout.gallery_item,bgs);
			EcoGallery gallery = (EcoGallery) findViewById(R.id.gallery_bg);
			gallery.setAdapter(adapter);
			// Restores the saved gallery position; the selection listener is attached only after
			// this call.
			gallery.setSelection(Preferences.getInt(mContext,R.string.pref_id_position_selected, 0), true);
			gallery.setOnItemSelectedListener(new CustomAdapterView.OnItemSelectedListener() {
			
			@Override
				public void onItemSelected(CustomAdapterView<?> parent,
						View view, int position, long id) {
					selecionaFoto(position);
				}
				
				@Override
				public void onNothingSelected(CustomAdapterView<?> parent) {
					
				}
			});
		}
		
		findButtonById(R.id.bt_apply).setOnClickListener(listenerSave);
	}
	
	OnClickListener listenerSave = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(previewType==PREVIEW_OI){
			Preferences.putInt(mContext, R.string.pref_id_bg_selected, intBG);
			Preferences.putInt(mContext, R.string.pref_id_position_selected, positionSelected);
			Preferences.putBoolean(mContext, R.string.pref_is_bg_gallery,false);
			}else {
				try {
					// The drawing cache holds the view as currently panned and zoomed, so the
					// saved file matches what the user sees; createBitmap copies it before the
					// cache is turned off.
					mImageBackground.setDrawingCacheEnabled(true);
					Bitmap mBitmap = Bitmap.createBitmap(mImageBackground.getDrawingCache());
					//save bitmap in a file 
					mImageBackground.setDrawingCacheEnabled(false);
					File newFile;
					newFile = ImageUtil.saveBitmap(mContext, mBitmap,"bg_tela_inicial.jpg");
					Preferences.putBoolean(mContext, R.string.pref_is_bg_gallery, true);
					Preferences.putString(mContext, R.string.pref_path_gallery,newFile.getAbsolutePath());
					// Clearing the built-in keys leaves the gallery file path as the only stored
					// background.
					Preferences.remove(mContext, R.string.pref_id_bg_selected);
					Preferences.remove(mContext, R.string.pref_id_position_selected);
				} catch (FileNotFoundException e) {
					mostraErroSalvar(e);
					return;
					
				} catch (IOException e) {
					mostraErroSalvar(e);
					return;
					
			}
			}
			// The screen closes once the choice is saved; if writing the file failed, an error dialog closes it instead.
			finish();
			
		}
	};
	
	private void mostraErroSalvar(IOException e){
		LogUtil.error("ImageSave", "erro ao tentar salvar o bitmap", e);
		minhaOiDialog = new MinhaOiDialog(BackgroundOiActivity.this, R.string.action_error, R.string.erro_dominio);
		minhaOiDialog.setPositiveButton(R.string.bt_ok, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		minhaOiDialog.setCancelable(false);
		minhaOiDialog.show();
	}

	public void selecionaFoto(int position){
		String bgName=bgs[position];
		// Maps the name to a drawable id in this package; for example, selecting position 3 stores
		// that name's id and 3, which listenerSave later writes to preferences.
		intBG = res.getIdentifier(bgName, "drawable", mContext.getPackageName ( ));
		mImageBackground.setImageResource(intBG);
		positionSelected=position;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
				onBaseOptionsItemSelected(item);
			
		}
		return false;
	}
	
	@Override
	public void onPosition(float x, float y) {
		
		
	}

	@Override
	public void onScale(float scale) {
		// Example: if the first callback reports 0.8, a later pinch to 0.6 is reset to 0.8, so the
		// image cannot shrink below its first reported scale.
		if(mMinScale==0){
			mMinScale=scale;
		}
		if(scale<mMinScale){
			((GestureImageView)mImageBackground).setScale(mMinScale);
		}
		
	}

	@Override
	public void onTouch(float x, float y) {
		
	}
}
