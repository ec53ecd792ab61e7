/*
 * Reacts to a tap on a color tile of the anti-radiation picture grid by turning the filter on,
 * switching its color preset, or turning it off. The drawable id stored in
 * radiationView.colorImages at the tapped position picks the color. Each color's plain and "_on"
 * ids run the same steps, so the result depends only on PrefKeys.isAntiRadiationServiceRunning,
 * antiManager.isEnabled() and the preset saved before the tap. Every branch reassigns colorImages,
 * persists the preset through antiManager and adjusts picGrid alpha and the rate control; each
 * matched case then notifies gridAdapter and queues message 1 on innerHandler.
 */
package com.tencent.eyem.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.service.AntiRadiationService;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.PrefKeys;

import java.util.HashMap;

/**
 * Keeps no state of its own: it reads and rewrites the fields of the AntiRadiationView passed in,
 * so that view must have colorImages, picGrid, antiManager, gridAdapter and innerHandler set up
 * before the first tap.
 */
class AntiRadiationItemClickListener implements AdapterView.OnItemClickListener {
	final AntiRadiationView radiationView;
	AntiRadiationItemClickListener(AntiRadiationView radiationView) {
		this.radiationView = radiationView;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Each adapter item is cast to a HashMap with string keys; an item of any other type makes
		// this cast throw ClassCastException.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) adapterView
				.getItemAtPosition(position);
		String itemText = (String) hashMap.get("itemText");
		// loadAntiRate and loadColorPreset can return null when nothing is stored yet; the
		// PrefKeys defaults replace null, so the equals and Integer.parseInt calls below get the
		// default instead.
		String rate = AntiRadiationManager.loadAntiRate();
		if (rate == null) {
			rate = PrefKeys.defaultRateText;
		}
		// Read once here, so every colorPreset comparison below tests the preset saved before this
		// tap, not the one the chosen branch saves.
		String colorPreset = AntiRadiationManager.loadColorPreset();
		if (colorPreset == null) {
			colorPreset = PrefKeys.defaultColorName;
		}
		// The support check comes before any state change, so on an unsupported system the tap
		// starts no service, writes no preference and sends no refresh message.
		if(!radiationView.isAlphaSupported()){//系统版本低于4.0,弹框不开启
				Toast.makeText(radiationView.context, "手机系统低于4.0,暂不支持开启", Toast.LENGTH_SHORT).show();
				return;
		}
		// The switch uses the id currently shown at the tapped position rather than the position
		// itself, so the same code serves a tile in either icon state. Position must be below
		// colorImages.length, which is four after any branch here, or the lookup throws
		// ArrayIndexOutOfBoundsException. An id matching no case leaves everything unchanged and
		// skips the refresh.
		switch (radiationView.colorImages[position]) {
		// Example: with the service flag true, antiManager enabled and "萌蓝" loaded, a tap stops
		// filtering and shows all four tiles plain; with "萌绿" loaded instead, it switches the
		// color to blue and marks only index 0 as blue_on.
		case R.drawable.blue: {
			if(PrefKeys.isAntiRadiationServiceRunning){//service开启抗辐射
				if(radiationView.antiManager.isEnabled()){//当前图标是开启
					if(colorPreset.equals("萌蓝")){//模式相同,关闭
						// Turning off drops picGrid back to PrefKeys.defaultAlphaValue, the
						// counterpart of the maxAlpha set on the turning-on paths, and still saves
						// the tapped color as the preset before stopRadiation.
						radiationView.picGrid.setAlpha(PrefKeys.defaultAlphaValue);
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.antiManager.saveColorPreset("萌蓝");
						radiationView.antiManager.stopRadiation();
						// With filtering stopped the rate control is disabled; both turning-on
						// paths below enable it again.
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						// A color switch calls setColorType before startColorMode so the mode
						// restarts with the new color; the rate, the grid alpha and the rate
						// control are left as they are.
						radiationView.antiManager.setColorType("萌蓝");
						radiationView.antiManager.startColorMode();
						radiationView.antiManager.saveColorPreset("萌蓝");
						radiationView.colorImages = 
								new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					// Reached when the service flag is set but the manager reports disabled: the
					// tap turns filtering on in the tapped color instead of off, and the toast
					// tells the user that a second tap on the same tile turns it off.
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					// Rate and color type are handed to antiManager before startAntiRate so the
					// filter starts with them; saveRadiationOn afterwards persists the on state.
					radiationView.antiManager.setAntiRate(rate);
					radiationView.antiManager.setColorType("萌蓝");
					radiationView.antiManager.saveColorPreset("萌蓝");
					radiationView.antiManager.startAntiRate();
					radiationView.antiManager.saveRadiationOn();
					radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
					radiationView.setRateEnabled(true);
					// Integer.parseInt needs the rate string to be a plain decimal integer, e.g.
					// "40" gives progress 40; any other text throws NumberFormatException after
					// the filter has already been started above.
					radiationView.setRateProgress(Integer.parseInt(rate));
					radiationView.colorImages = 
							new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	// When the service flag is false the tap only starts AntiRadiationService and
		    	// records state; antiManager's start methods, setAntiRate and setRateProgress are
		    	// not called here, so the rate is never parsed on this path.
		    	radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.colorImages = 
						new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	// The flag is a static field on PrefKeys, so once it is set here the next tap on
			  	// any tile goes through the running-service branches above.
			  	PrefKeys.isAntiRadiationServiceRunning = true;
			  	radiationView.antiManager.saveColorPreset("萌蓝");
			  	radiationView.antiManager.saveRadiationOn();
		    }
			// Shared tail of the case: the adapter is notified only after colorImages has been
			// replaced, then message 1 is queued rather than handled inside this call.
			radiationView.gridAdapter.notifyDataSetChanged();
			Message refreshMessage = radiationView.innerHandler.obtainMessage(1);
            radiationView.innerHandler.sendMessage(refreshMessage);
			break;
		}
		// blue_on is the id the blue tile shows while selected; the steps match the blue case, so
		// tapping a selected blue tile with "萌蓝" loaded and the manager enabled turns filtering
		// off.
		case R.drawable.blue_on: {
			if(PrefKeys.isAntiRadiationServiceRunning){//service开启抗辐射
				if(radiationView.antiManager.isEnabled()){//当前图标是开启
					if(colorPreset.equals("萌蓝")){//模式相同,关闭
						radiationView.picGrid.setAlpha(PrefKeys.defaultAlphaValue);
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.antiManager.saveColorPreset("萌蓝");
						// Filtering stops and the tile array holds four plain ids, so no tile
						// stays marked as selected.
						radiationView.antiManager.stopRadiation();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.antiManager.setColorType("萌蓝");
						radiationView.antiManager.startColorMode();
						radiationView.antiManager.saveColorPreset("萌蓝");
						radiationView.colorImages = 
								new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.antiManager.setAntiRate(rate);
					radiationView.antiManager.setColorType("萌蓝");
					radiationView.antiManager.saveColorPreset("萌蓝");
					radiationView.antiManager.startAntiRate();
					radiationView.antiManager.saveRadiationOn();
					radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
					radiationView.setRateEnabled(true);
					// As in the blue case, the progress shown equals the integer value of the
					// loaded or default rate.
					radiationView.setRateProgress(Integer.parseInt(rate));
					radiationView.colorImages = 
							new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	// Whether to start the service rests on PrefKeys.isAntiRadiationServiceRunning
		    	// alone, not on a query of the running services.
		    	radiationView.context.startService(intent);
		    	radiationView.colorImages = 
						new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	PrefKeys.isAntiRadiationServiceRunning = true;
			  	radiationView.antiManager.saveColorPreset("萌蓝");
			  	radiationView.antiManager.saveRadiationOn();
		    }
			radiationView.gridAdapter.notifyDataSetChanged();
			Message refreshMessage = radiationView.innerHandler.obtainMessage(1);
            radiationView.innerHandler.sendMessage(refreshMessage);
			break;
		}
			
		// The green tile sits at index 1, so every on-state array in this case reads {blue,
		// green_on, red, gray} and every off-state array is all plain.
		case R.drawable.green: {
		    if(PrefKeys.isAntiRadiationServiceRunning){//service开启抗辐射
				if(radiationView.antiManager.isEnabled()){//当前图标是开启
					// Compared against "萌绿": a green tap turns filtering off only when green was
					// the preset loaded before the tap; any other loaded preset leads to a switch
					// to green.
					if(colorPreset.equals("萌绿")){//模式相同,关闭
						radiationView.picGrid.setAlpha(PrefKeys.defaultAlphaValue);
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.antiManager.saveColorPreset("萌绿");
						radiationView.antiManager.stopRadiation();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.antiManager.setColorType("萌绿");
						radiationView.antiManager.startColorMode();
						radiationView.antiManager.saveColorPreset("萌绿");
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					// This path uses setAntiRate and startAntiRate, while the color-switch path
					// above uses startColorMode and keeps the current rate.
					radiationView.antiManager.setAntiRate(rate);
					radiationView.antiManager.setColorType("萌绿");
					radiationView.antiManager.saveColorPreset("萌绿");
					radiationView.antiManager.startAntiRate();
					radiationView.antiManager.saveRadiationOn();
					radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.parseInt(rate));
					radiationView.colorImages = 
							new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.colorImages = 
						new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	// The static flag is set here and is never cleared by this listener, even when a
			  	// later tap stops filtering.
			  	PrefKeys.isAntiRadiationServiceRunning = true;
			  	radiationView.antiManager.saveColorPreset("萌绿");
			  	radiationView.antiManager.saveRadiationOn();
		    }
			radiationView.gridAdapter.notifyDataSetChanged();
			Message refreshMessage = radiationView.innerHandler.obtainMessage(1);
            radiationView.innerHandler.sendMessage(refreshMessage);
			break;
		}
		// green_on is the selected form of the green tile and runs the same steps as green.
		case R.drawable.green_on: {
			if(PrefKeys.isAntiRadiationServiceRunning){//service开启抗辐射
				if(radiationView.antiManager.isEnabled()){//当前图标是开启
					if(colorPreset.equals("萌绿")){//模式相同,关闭
						radiationView.picGrid.setAlpha(PrefKeys.defaultAlphaValue);
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.antiManager.saveColorPreset("萌绿");
						radiationView.antiManager.stopRadiation();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.antiManager.setColorType("萌绿");
						radiationView.antiManager.startColorMode();
						radiationView.antiManager.saveColorPreset("萌绿");
						// Green is marked as selected again even if green_on was already shown,
						// because the switch branch rebuilds the whole array.
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.antiManager.setAntiRate(rate);
					radiationView.antiManager.setColorType("萌绿");
					radiationView.antiManager.saveColorPreset("萌绿");
					radiationView.antiManager.startAntiRate();
					radiationView.antiManager.saveRadiationOn();
					radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.parseInt(rate));
					radiationView.colorImages = 
							new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.colorImages = 
						new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	PrefKeys.isAntiRadiationServiceRunning = true;
			  	radiationView.antiManager.saveColorPreset("萌绿");
			  	radiationView.antiManager.saveRadiationOn();
		    }
			radiationView.gridAdapter.notifyDataSetChanged();
			Message refreshMessage = radiationView.innerHandler.obtainMessage(1);
            radiationView.innerHandler.sendMessage(refreshMessage);
			break;
		}
		// The red tile is index 2; on-state arrays here read {blue, green, red_on, gray}.
		case R.drawable.red: {
			if(PrefKeys.isAntiRadiationServiceRunning){//service开启抗辐射
				if(radiationView.antiManager.isEnabled()){//当前图标是开启
					// Trace: service flag true, manager enabled, "萌红" loaded; the tap sets default
					// alpha, shows all tiles plain, saves "萌红", stops radiation and disables the
					// rate control.
					if(colorPreset.equals("萌红")){//模式相同,关闭
						radiationView.picGrid.setAlpha(PrefKeys.defaultAlphaValue);
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.antiManager.saveColorPreset("萌红");
						radiationView.antiManager.stopRadiation();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.antiManager.setColorType("萌红");
						radiationView.antiManager.startColorMode();
						radiationView.antiManager.saveColorPreset("萌红");
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.antiManager.setAntiRate(rate);
					radiationView.antiManager.setColorType("萌红");
					radiationView.antiManager.saveColorPreset("萌红");
					radiationView.antiManager.startAntiRate();
					radiationView.antiManager.saveRadiationOn();
					radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.parseInt(rate));
					radiationView.colorImages = 
							new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	// Alpha is raised to maxAlpha before the service is started, in the same order as
		    	// the other colors' not-running branches.
		    	radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.colorImages = 
						new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	PrefKeys.isAntiRadiationServiceRunning = true;
			  	radiationView.antiManager.saveColorPreset("萌红");
			  	radiationView.antiManager.saveRadiationOn();
		    }
			radiationView.gridAdapter.notifyDataSetChanged();
			Message refreshMessage = radiationView.innerHandler.obtainMessage(1);
            radiationView.innerHandler.sendMessage(refreshMessage);
			break;
		}
		// red_on is the selected form of the red tile and repeats the red steps.
		case R.drawable.red_on: {
			if(PrefKeys.isAntiRadiationServiceRunning){//service开启抗辐射
				if(radiationView.antiManager.isEnabled()){//当前图标是开启
					if(colorPreset.equals("萌红")){//模式相同,关闭
						radiationView.picGrid.setAlpha(PrefKeys.defaultAlphaValue);
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.antiManager.saveColorPreset("萌红");
						radiationView.antiManager.stopRadiation();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.antiManager.setColorType("萌红");
						radiationView.antiManager.startColorMode();
						radiationView.antiManager.saveColorPreset("萌红");
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.antiManager.setAntiRate(rate);
					radiationView.antiManager.setColorType("萌红");
					radiationView.antiManager.saveColorPreset("萌红");
					// startAntiRate runs after saveColorPreset, so the stored preset already names
					// red when the filter starts.
					radiationView.antiManager.startAntiRate();
					radiationView.antiManager.saveRadiationOn();
					radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.parseInt(rate));
					radiationView.colorImages = 
							new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.colorImages = 
						new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	PrefKeys.isAntiRadiationServiceRunning = true;
			  	radiationView.antiManager.saveColorPreset("萌红");
			  	radiationView.antiManager.saveRadiationOn();
		    }
			radiationView.gridAdapter.notifyDataSetChanged();
			Message refreshMessage = radiationView.innerHandler.obtainMessage(1);
            radiationView.innerHandler.sendMessage(refreshMessage);
			break;
		}case R.drawable.gray: {
			if(PrefKeys.isAntiRadiationServiceRunning){//service开启抗辐射
				if(radiationView.antiManager.isEnabled()){//当前图标是开启
					// Compared against "萌灰"; with "萌红" loaded instead, a gray tap keeps filtering
					// on and only switches the color type to "萌灰".
					if(colorPreset.equals("萌灰")){//模式相同,关闭
						radiationView.picGrid.setAlpha(PrefKeys.defaultAlphaValue);
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.antiManager.saveColorPreset("萌灰");
						radiationView.antiManager.stopRadiation();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.antiManager.setColorType("萌灰");
						radiationView.antiManager.startColorMode();
						radiationView.antiManager.saveColorPreset("萌灰");
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray_on};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.antiManager.setAntiRate(rate);
					radiationView.antiManager.setColorType("萌灰");
					radiationView.antiManager.saveColorPreset("萌灰");
					radiationView.antiManager.startAntiRate();
					radiationView.antiManager.saveRadiationOn();
					radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.parseInt(rate));
					radiationView.colorImages = 
							new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray_on};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	// Like every not-running branch, this one does not check antiManager.isEnabled(),
		    	// so the tile is marked on whatever the manager reports.
		    	radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.colorImages = 
						new int[]{R.drawable.blue, R.drawable.green, R.drawable.red,R.drawable.gray_on};
			  	radiationView.setRateEnabled(true);
			  	PrefKeys.isAntiRadiationServiceRunning = true;
			  	radiationView.antiManager.saveColorPreset("萌灰");
			  	radiationView.antiManager.saveRadiationOn();
		    }
			radiationView.gridAdapter.notifyDataSetChanged();
			Message refreshMessage = radiationView.innerHandler.obtainMessage(1);
            radiationView.innerHandler.sendMessage(refreshMessage);
			break;
		}
		// gray_on is the selected form of the gray tile and repeats the gray steps.
		case R.drawable.gray_on: {
			if(PrefKeys.isAntiRadiationServiceRunning){//service开启抗辐射
				if(radiationView.antiManager.isEnabled()){//当前图标是开启
					if(colorPreset.equals("萌灰")){//模式相同,关闭
						radiationView.picGrid.setAlpha(PrefKeys.defaultAlphaValue);
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.antiManager.saveColorPreset("萌灰");
						radiationView.antiManager.stopRadiation();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.antiManager.setColorType("萌灰");
						radiationView.antiManager.startColorMode();
						radiationView.antiManager.saveColorPreset("萌灰");
						radiationView.colorImages = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray_on};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.antiManager.setAntiRate(rate);
					radiationView.antiManager.setColorType("萌灰");
					radiationView.antiManager.saveColorPreset("萌灰");
					radiationView.antiManager.startAntiRate();
					radiationView.antiManager.saveRadiationOn();
					radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
					radiationView.setRateEnabled(true);
					// When no rate was stored, the default rate text is used, and this shows that
					// default as the progress.
					radiationView.setRateProgress(Integer.parseInt(rate));
					radiationView.colorImages = 
							new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray_on};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.picGrid.setAlpha(PrefKeys.maxAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.colorImages = 
						new int[]{R.drawable.blue, R.drawable.green, R.drawable.red,R.drawable.gray_on};
			  	radiationView.setRateEnabled(true);
			  	PrefKeys.isAntiRadiationServiceRunning = true;
			  	radiationView.antiManager.saveColorPreset("萌灰");
			  	radiationView.antiManager.saveRadiationOn();
		    }
			// This is the last case; tile ids not listed in this switch leave it with no refresh
			// message sent.
			radiationView.gridAdapter.notifyDataSetChanged();
			Message refreshMessage = radiationView.innerHandler.obtainMessage(1);
            radiationView.innerHandler.sendMessage(refreshMessage);
			break;
		}
		
		}
	}
}
