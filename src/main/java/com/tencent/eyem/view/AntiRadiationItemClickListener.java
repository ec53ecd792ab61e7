package com.tencent.eyem.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.service.AntiRadiationService;
import com.tencent.eyem.util.AntiRadiationUtil;
import com.tencent.eyem.util.Config;

import java.util.HashMap;

class AntiRadiationItemClickListener implements AdapterView.OnItemClickListener {
	final AntiRadiationView radiationView;
	AntiRadiationItemClickListener(AntiRadiationView radiationView) {
		this.radiationView = radiationView;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) adapterView
				.getItemAtPosition(position);
		String itemText = (String) hashMap.get("itemText");
		hashMap.get("itemImage");
		String rValue = AntiRadiationUtil.getSavedRate();
		if (rValue == null) {
			rValue = Config.defaultRate;
		}
		String colorReader = AntiRadiationUtil.getSavedColor();
		if (colorReader == null) {
			colorReader = Config.defaultColor;
		}
		if(!radiationView.isSdkSupported()){//系统版本低于4.0,弹框不开启
				Toast.makeText(radiationView.context, "手机系统低于4.0,暂不支持开启", 400).show();
				return;
		}
		switch (radiationView.iconIds[position]) {
		case R.drawable.blue: {
			if(Config.serviceStarted){//service开启抗辐射
				if(radiationView.modeManager.isFilterOn()){//当前图标是开启
					if(colorReader.equals("萌蓝")){//模式相同,关闭
						radiationView.overlay.setAlpha(Config.offAlpha);
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.modeManager.saveColor("萌蓝");
						radiationView.modeManager.turnOff();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.modeManager.setColor("萌蓝");
						radiationView.modeManager.refresh();
						radiationView.modeManager.saveColor("萌蓝");
						radiationView.iconIds = 
								new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.modeManager.setRate(rValue);
					radiationView.modeManager.setColor("萌蓝");
					radiationView.modeManager.saveColor("萌蓝");
					radiationView.modeManager.turnOn();
					radiationView.modeManager.saveState();
					radiationView.overlay.setAlpha(Config.onAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.valueOf(rValue));
					radiationView.iconIds = 
							new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.overlay.setAlpha(Config.onAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.iconIds = 
						new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	Config.serviceStarted = true;
			  	radiationView.modeManager.saveColor("萌蓝");
			  	radiationView.modeManager.saveState();
		    }
			radiationView.adapter.notifyDataSetChanged();
			Message timerMessage = radiationView.handler.obtainMessage(1);
            radiationView.handler.sendMessage(timerMessage);
			break;
		}
		case R.drawable.blue_on: {
			if(Config.serviceStarted){//service开启抗辐射
				if(radiationView.modeManager.isFilterOn()){//当前图标是开启
					if(colorReader.equals("萌蓝")){//模式相同,关闭
						radiationView.overlay.setAlpha(Config.offAlpha);
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.modeManager.saveColor("萌蓝");
						radiationView.modeManager.turnOff();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.modeManager.setColor("萌蓝");
						radiationView.modeManager.refresh();
						radiationView.modeManager.saveColor("萌蓝");
						radiationView.iconIds = 
								new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.modeManager.setRate(rValue);
					radiationView.modeManager.setColor("萌蓝");
					radiationView.modeManager.saveColor("萌蓝");
					radiationView.modeManager.turnOn();
					radiationView.modeManager.saveState();
					radiationView.overlay.setAlpha(Config.onAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.valueOf(rValue));
					radiationView.iconIds = 
							new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.overlay.setAlpha(Config.onAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.iconIds = 
						new int[]{R.drawable.blue_on, R.drawable.green, R.drawable.red, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	Config.serviceStarted = true;
			  	radiationView.modeManager.saveColor("萌蓝");
			  	radiationView.modeManager.saveState();
		    }
			radiationView.adapter.notifyDataSetChanged();
			Message timerMessage = radiationView.handler.obtainMessage(1);
            radiationView.handler.sendMessage(timerMessage);
			break;
		}
			
		case R.drawable.green: {
		    if(Config.serviceStarted){//service开启抗辐射
				if(radiationView.modeManager.isFilterOn()){//当前图标是开启
					if(colorReader.equals("萌绿")){//模式相同,关闭
						radiationView.overlay.setAlpha(Config.offAlpha);
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.modeManager.saveColor("萌绿");
						radiationView.modeManager.turnOff();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.modeManager.setColor("萌绿");
						radiationView.modeManager.refresh();
						radiationView.modeManager.saveColor("萌绿");
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.modeManager.setRate(rValue);
					radiationView.modeManager.setColor("萌绿");
					radiationView.modeManager.saveColor("萌绿");
					radiationView.modeManager.turnOn();
					radiationView.modeManager.saveState();
					radiationView.overlay.setAlpha(Config.onAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.valueOf(rValue));
					radiationView.iconIds = 
							new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.overlay.setAlpha(Config.onAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.iconIds = 
						new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	Config.serviceStarted = true;
			  	radiationView.modeManager.saveColor("萌绿");
			  	radiationView.modeManager.saveState();
		    }
			radiationView.adapter.notifyDataSetChanged();
			Message timerMessage = radiationView.handler.obtainMessage(1);
            radiationView.handler.sendMessage(timerMessage);
			break;
		}
		case R.drawable.green_on: {
			if(Config.serviceStarted){//service开启抗辐射
				if(radiationView.modeManager.isFilterOn()){//当前图标是开启
					if(colorReader.equals("萌绿")){//模式相同,关闭
						radiationView.overlay.setAlpha(Config.offAlpha);
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.modeManager.saveColor("萌绿");
						radiationView.modeManager.turnOff();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.modeManager.setColor("萌绿");
						radiationView.modeManager.refresh();
						radiationView.modeManager.saveColor("萌绿");
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.modeManager.setRate(rValue);
					radiationView.modeManager.setColor("萌绿");
					radiationView.modeManager.saveColor("萌绿");
					radiationView.modeManager.turnOn();
					radiationView.modeManager.saveState();
					radiationView.overlay.setAlpha(Config.onAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.valueOf(rValue));
					radiationView.iconIds = 
							new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.overlay.setAlpha(Config.onAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.iconIds = 
						new int[]{R.drawable.blue, R.drawable.green_on, R.drawable.red, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	Config.serviceStarted = true;
			  	radiationView.modeManager.saveColor("萌绿");
			  	radiationView.modeManager.saveState();
		    }
			radiationView.adapter.notifyDataSetChanged();
			Message timerMessage = radiationView.handler.obtainMessage(1);
            radiationView.handler.sendMessage(timerMessage);
			break;
		}
		case R.drawable.red: {
			if(Config.serviceStarted){//service开启抗辐射
				if(radiationView.modeManager.isFilterOn()){//当前图标是开启
					if(colorReader.equals("萌红")){//模式相同,关闭
						radiationView.overlay.setAlpha(Config.offAlpha);
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.modeManager.saveColor("萌红");
						radiationView.modeManager.turnOff();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.modeManager.setColor("萌红");
						radiationView.modeManager.refresh();
						radiationView.modeManager.saveColor("萌红");
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.modeManager.setRate(rValue);
					radiationView.modeManager.setColor("萌红");
					radiationView.modeManager.saveColor("萌红");
					radiationView.modeManager.turnOn();
					radiationView.modeManager.saveState();
					radiationView.overlay.setAlpha(Config.onAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.valueOf(rValue));
					radiationView.iconIds = 
							new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.overlay.setAlpha(Config.onAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.iconIds = 
						new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	Config.serviceStarted = true;
			  	radiationView.modeManager.saveColor("萌红");
			  	radiationView.modeManager.saveState();
		    }
			radiationView.adapter.notifyDataSetChanged();
			Message timerMessage = radiationView.handler.obtainMessage(1);
            radiationView.handler.sendMessage(timerMessage);
			break;
		}
		case R.drawable.red_on: {
			if(Config.serviceStarted){//service开启抗辐射
				if(radiationView.modeManager.isFilterOn()){//当前图标是开启
					if(colorReader.equals("萌红")){//模式相同,关闭
						radiationView.overlay.setAlpha(Config.offAlpha);
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.modeManager.saveColor("萌红");
						radiationView.modeManager.turnOff();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.modeManager.setColor("萌红");
						radiationView.modeManager.refresh();
						radiationView.modeManager.saveColor("萌红");
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.modeManager.setRate(rValue);
					radiationView.modeManager.setColor("萌红");
					radiationView.modeManager.saveColor("萌红");
					radiationView.modeManager.turnOn();
					radiationView.modeManager.saveState();
					radiationView.overlay.setAlpha(Config.onAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.valueOf(rValue));
					radiationView.iconIds = 
							new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.overlay.setAlpha(Config.onAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.iconIds = 
						new int[]{R.drawable.blue, R.drawable.green, R.drawable.red_on, R.drawable.gray};
			  	radiationView.setRateEnabled(true);
			  	Config.serviceStarted = true;
			  	radiationView.modeManager.saveColor("萌红");
			  	radiationView.modeManager.saveState();
		    }
			radiationView.adapter.notifyDataSetChanged();
			Message timerMessage = radiationView.handler.obtainMessage(1);
            radiationView.handler.sendMessage(timerMessage);
			break;
		}case R.drawable.gray: {
			if(Config.serviceStarted){//service开启抗辐射
				if(radiationView.modeManager.isFilterOn()){//当前图标是开启
					if(colorReader.equals("萌灰")){//模式相同,关闭
						radiationView.overlay.setAlpha(Config.offAlpha);
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.modeManager.saveColor("萌灰");
						radiationView.modeManager.turnOff();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.modeManager.setColor("萌灰");
						radiationView.modeManager.refresh();
						radiationView.modeManager.saveColor("萌灰");
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray_on};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.modeManager.setRate(rValue);
					radiationView.modeManager.setColor("萌灰");
					radiationView.modeManager.saveColor("萌灰");
					radiationView.modeManager.turnOn();
					radiationView.modeManager.saveState();
					radiationView.overlay.setAlpha(Config.onAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.valueOf(rValue));
					radiationView.iconIds = 
							new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray_on};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.overlay.setAlpha(Config.onAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.iconIds = 
						new int[]{R.drawable.blue, R.drawable.green, R.drawable.red,R.drawable.gray_on};
			  	radiationView.setRateEnabled(true);
			  	Config.serviceStarted = true;
			  	radiationView.modeManager.saveColor("萌灰");
			  	radiationView.modeManager.saveState();
		    }
			radiationView.adapter.notifyDataSetChanged();
			Message timerMessage = radiationView.handler.obtainMessage(1);
            radiationView.handler.sendMessage(timerMessage);
			break;
		}
		case R.drawable.gray_on: {
			if(Config.serviceStarted){//service开启抗辐射
				if(radiationView.modeManager.isFilterOn()){//当前图标是开启
					if(colorReader.equals("萌灰")){//模式相同,关闭
						radiationView.overlay.setAlpha(Config.offAlpha);
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray};
						radiationView.modeManager.saveColor("萌灰");
						radiationView.modeManager.turnOff();
						radiationView.setRateEnabled(false);
					}else{//模式不同,关闭其他模式的
						radiationView.modeManager.setColor("萌灰");
						radiationView.modeManager.refresh();
						radiationView.modeManager.saveColor("萌灰");
						radiationView.iconIds = 
								new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray_on};
					}
				}else{//当前图标关闭状态,提示用户点两次关闭。
					Toast.makeText(radiationView.context,
							"再次点击相同图片将关闭防辐射", Toast.LENGTH_SHORT).show();
					radiationView.modeManager.setRate(rValue);
					radiationView.modeManager.setColor("萌灰");
					radiationView.modeManager.saveColor("萌灰");
					radiationView.modeManager.turnOn();
					radiationView.modeManager.saveState();
					radiationView.overlay.setAlpha(Config.onAlpha);
					radiationView.setRateEnabled(true);
					radiationView.setRateProgress(Integer.valueOf(rValue));
					radiationView.iconIds = 
							new int[]{R.drawable.blue, R.drawable.green, R.drawable.red, R.drawable.gray_on};
				}
		    }else{//service未开启,开启service并保存开启状态，同时设置当前图标为开启
		    	radiationView.overlay.setAlpha(Config.onAlpha);
		    	Intent intent = new Intent(radiationView.context, AntiRadiationService.class);
		    	radiationView.context.startService(intent);
		    	radiationView.iconIds = 
						new int[]{R.drawable.blue, R.drawable.green, R.drawable.red,R.drawable.gray_on};
			  	radiationView.setRateEnabled(true);
			  	Config.serviceStarted = true;
			  	radiationView.modeManager.saveColor("萌灰");
			  	radiationView.modeManager.saveState();
		    }
			radiationView.adapter.notifyDataSetChanged();
			Message timerMessage = radiationView.handler.obtainMessage(1);
            radiationView.handler.sendMessage(timerMessage);
			break;
		}
		
		}
	}
}
