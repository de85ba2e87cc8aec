/*
 * A device-search screen that scans for Bluetooth devices, lists them and connects to the one the
 * user taps. onCreated registers three callback objects with CallBackManager, and onRelease
 * removes them. These objects forward scan, connection and Bluetooth-state events to the
 * presenter, which drives the view methods here such as showProgress and showScanningState. The
 * adapter is created in initTitle over the presenter's device list, so initTitleListeners, which
 * dereferences it, needs initTitle to have run first. Permission requests through XXPermissions
 * restart scanning on full grant, and on denial they either show a toast or open the app's
 * permission settings.
 */
package com.valvivia.zmoofit.moudle.scan.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bluetooth.DeviceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.component.CustomDecoration;
import com.valvivia.zmoofit.component.MyLinearLayoutManager;
import com.valvivia.zmoofit.component.SpreadWaveView;
import com.valvivia.zmoofit.component.TitleLayout;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.moudle.scan.adapter.FindDeviceAdapter;
import com.valvivia.zmoofit.moudle.scan.presenter.FindDevicePresenter;
import com.valvivia.zmoofit.moudle.scan.view.IFindDeviceView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.ScanModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.BLEDevice;
import com.valvivia.zmoofit.sdk.callback.BluetoothStateCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.ScanCallBack;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.XxPermissionsUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 找设备
 */
public class FindDeviceActivity extends MvpProgressDialogActivity<IFindDeviceView, FindDevicePresenter> implements IFindDeviceView {

	/**
	 * Prefix for the log lines written by the permission callbacks below.
	 */
	public static final String TAG = FindDeviceActivity.class.getSimpleName();

	@BindView(R.id.j8)
	TitleLayout titleLayout;
	@BindView(R.id.J6)
	RecyclerView recyclerView;
	@BindView(R.id.id)
	View viewNone;
	@BindView(R.id.Qc)
	View viewDisplay;
	@BindView(R.id.M7)
	SpreadWaveView spreadWaveView;

	/**
	 * Null until initTitle runs; every method that calls into it needs initTitle to have run
	 * first.
	 */
	public FindDeviceAdapter adapter;

	/**
	 * Registered while the field initialises, which keeps Android's rule that result launchers are
	 * registered before the activity reaches STARTED; the result lambda reads nothing from the
	 * returned result.
	 */
	public ActivityResultLauncher enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> {
			});

	/**
	 * When Bluetooth turns off, scanning stops; when it turns on again, a new scan starts with the
	 * current activity and package name.
	 */
	public BluetoothStateCallBack.ICallBack bluetoothStateCallback = new BluetoothStateCallBack.ICallBack() {
		@Override
		public void onBluetoothOff() {
			presenter.stopScan();
		}

		@Override
		public void onBluetoothOn() {
			presenter.startScan(getCurrentActivity(), getPackageName());
		}
	};

	/**
	 * Relays connection progress to the presenter; a disconnect is reported to it as a failed
	 * connection.
	 */
	public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
		@Override
		public void onConnecting() {
			presenter.onConnecting();
		}

		@Override
		public void onConnected() {
			presenter.onConnectSuccess();
		}

		@Override
		public void onDisconnected() {
			presenter.onConnectFailed();
		}
	};

	/**
	 * Relays scan start, stop and each found device to the presenter, which decides what the view
	 * shows.
	 */
	public ScanCallBack.ICallBack scanCallback = new ScanCallBack.ICallBack() {
		@Override
		public void onScanStarted() {
			presenter.onScanStart();
		}

		@Override
		public void onScanStopped() {
			presenter.onScanStop();
		}

		@Override
		public void onDeviceFound(BLEDevice device) {
			presenter.onDeviceScanned(device);
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.A;
	}

	@Override
	public void showProgress(int mode) {

		// 0: scanning, 1: devices shown, 2: scan finished
		switch (mode) {
			case 0:
				hideDevicesAndEmptyView();
				startWaveAnimation();
				break;
			case 1:
				showDevices();
				break;
			case 2:
				// The empty view is shown only when the presenter's list has no devices.
				if (presenter.getDeviceList().isEmpty()) {
					showEmptyView();
				}
				stopWaveAnimation();
				break;
			default:
		}
	}

	@Override
	public void initTitle() {
		// The adapter is built over the presenter's list, and later notifyDataSetChanged calls
		// redraw it.
		adapter = new FindDeviceAdapter(presenter.getDeviceList());
		recyclerView.setAdapter(adapter);
		initSpreadWaveView();
		// A scan starts as soon as the screen is set up, without waiting for a tap.
		presenter.startScan(getCurrentActivity(), getPackageName());
	}

	@Override
	public void initTitleListeners() {
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A tap is ignored while Bluetooth is off, while a device is already connected, or
				// when the row is already selected, so repeated taps start no second connection.
				if (BluetoothUtil.isBluetoothEnabled()) {
					if (HBManager.getInstance().isDeviceConnected()) {
						return;
					}
					if (FindDeviceActivity.this.adapter.isSelected(position)) {
						return;
					}
					// The SDK manager is initialised and the row is marked and redrawn before the
					// connect request is sent.
					DeviceManager.getInstance().init();
					FindDeviceActivity.this.adapter.setSelectedPosition(position);
					FindDeviceActivity.this.adapter.notifyDataSetChanged();
					// Here adapter is the listener's parameter, which shadows the field; the row
					// item is cast to BLEDevice.
					presenter.connectDevice((BLEDevice) adapter.getItem(position));
				}
			}
		});
		titleLayout.setViewLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	@Override
	public void stopScan() {
		// Despite its name, this method shows a location-permission notice; confirming requests
		// the denied location permissions, and cancelling does nothing.
		DialogUtil.showLocationPermissionNoticeDialog(getCurrentActivity(), new BaseDialog.ICallBack() {
			@Override
			public void onConfirm() {
				// 申请权限
				OnPermissionCallback callback = new OnPermissionCallback() {
					@Override
					public void onDenied(List<String> permissions, boolean doNotAskAgain) {
						LogUtil.d(TAG + "权限onDenied完成");
						ToastUtil.show(getCurrentActivity(), R.string.a9);
						// After a denial, the app's permission settings page is opened for the
						// denied permissions.
						XXPermissions.startPermissionActivity(getCurrentActivity(), permissions);
					}

					@Override
					public void onGranted(List<String> permissions, boolean allGranted) {
						if (allGranted) {
							LogUtil.d(TAG + "权限全部申请完成");
							presenter.startScan(getCurrentActivity(), getPackageName());
						} else {
							LogUtil.d(TAG + "权限部分申请完成");
						}
					}
				};

				// Only the location permissions still denied are requested.
				ArrayList permissions = AppPermissionsManager.getDeniedLocationPermissions(getCurrentActivity());
				XXPermissions.with(getCurrentActivity()).permission(permissions).request(callback);
			}

			@Override
			public void onCancelClick() {
			}
		});
	}

	@Override
	public void hideLoading() {
		hideProgressDialog();
	}

	@Override
	public void onScanFinished() {
		// Shows the loading dialog and clears the selected row, so no device stays highlighted
		// after the scan.
		showDefaultLoadingDialog();
		adapter.clearSelection();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onScanStart() {
		// saveCurrentDevice is posted instead of called directly, so it runs after the current
		// call returns.
		CommonUtil.post(() -> presenter.saveCurrentDevice());
	}

	@Override
	public void initData() {
		// The returned string is stored only when it is non-empty; on failure nothing is stored,
		// so any earlier value is kept.
		new ScanModel().submitScanCode(getPackageName(), new IRequestCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				if(!TextUtils.isEmpty(result)){
					AppLocalData.getInstance().setSmartWatchDevice(result);
				}
			}

			@Override
			public void onFailure(int code, String error) {

			}
		});
		recyclerView.setLayoutManager(new MyLinearLayoutManager(getApplicationContext()));
		CustomDecoration itemDecoration = new CustomDecoration(getCurrentActivity(), LinearLayoutManager.VERTICAL, false);
		itemDecoration.setDivider(ContextCompat.getDrawable(getCurrentActivity(), R.color.a0));
		recyclerView.addItemDecoration(itemDecoration);
		// Auto-reconnect is turned on each time this screen loads its data.
		ConnectDelegate.getInstance().enableAutoReconnect();
	}

	@Override
	public void onCreated() {
		// Each of these callbacks is an anonymous inner class that holds this activity, so each
		// one must be removed in onRelease.
		CallBackManager.getInstance().addScanCallBack(scanCallback);
		CallBackManager.getInstance().addConnectCallback(connectCallback);
		CallBackManager.getInstance().addBluetoothStateCallBack(bluetoothStateCallback);
	}

	@Override
	public void startScan() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showScanningState() {
		adapter.clearSelection();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showDevices(ArrayList devices) {

		OnPermissionCallback callback = new OnPermissionCallback() {
			@Override
			public void onDenied(List<String> permissions, boolean doNotAskAgain) {
				LogUtil.d(TAG + "权限onDenied完成");
				goToPermissionSettings(permissions);
			}

			@Override
			public void onGranted(List<String> permissions, boolean allGranted) {
				if (allGranted) {
					LogUtil.d(TAG + "权限全部申请完成");
					presenter.startScan(getCurrentActivity(), getPackageName());
					return;
				}
				LogUtil.d(TAG + "权限部分申请完成");
				showProgress(2);
			}
		};

		// 申请权限
		XXPermissions.with(getCurrentActivity())
				.permission(devices)
				.request(callback);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 260 makes the presenter check location again and then scan.
		switch (requestCode) {
			case 260:
				presenter.checkLocationAndScan(getCurrentActivity(), getPackageName());
				break;
			default:
		}
	}

	@Override
	public boolean isScanning() {
		// Returns true when at least one location permission is still denied; this does not track
		// whether a scan is running.
		return !AppPermissionsManager.getDeniedLocationPermissions(getCurrentActivity()).isEmpty();
	}

	@Override
	public void onRelease() {
		CallBackManager.getInstance().removeScanCallBack(scanCallback);
		CallBackManager.getInstance().removeConnectCallback(connectCallback);
		CallBackManager.getInstance().removeBluetoothStateCallBack(bluetoothStateCallback);
	}

	@OnClick({R.id.g5, R.id.j8})
	public void OnClickEvent(View view) {
		// View g5 starts a new scan; the title layout j8 goes back, as its left button also does
		// in initTitleListeners.
		if (view.getId() == R.id.g5) {
			presenter.startScan(getCurrentActivity(), getPackageName());
		} else if (view.getId() == R.id.j8) {
			onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 260:
				// On request code 260, a full grant starts a scan; otherwise the presenter asks
				// again.
				if (AppPermissionsManager.isAllGranted(grantResults)) {
					presenter.startScan(getCurrentActivity(), getPackageName());
				} else {
					presenter.requestPermission(getCurrentActivity());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Scanning stops whenever the activity leaves the screen; this class does not restart it
		// in onStart.
		presenter.stopScan();
	}

	@Override
	public FindDevicePresenter createPresenter() {
		return new FindDevicePresenter();
	}

	@Override
	public void showErrorTip() {
		adapter.clearData();
	}

	@Override
	public void dismissDialog() {
		// Clears the activity stack kept by ActivityManager before MainActivity is started.
		ActivityManager.getInstance().finishAllActivity();
		startTargetActivity(MainActivity.class);
	}

	public void initSpreadWaveView() {
		spreadWaveView.setColor(getResources().getColor(R.color.v));
		// The wave grows from 40dp to 140dp; both values are converted to pixels.
		spreadWaveView.setInitialRadius(SmartUtil.dp2px(40));
		spreadWaveView.setMaxRadius(SmartUtil.dp2px(140));
	}

	public void goToPermissionSettings(List<String> permissions) {

		XXPermissions.startPermissionActivity(getCurrentActivity(), permissions);
	}

	public void showDevices() {
		UiUtil.setVisible(viewDisplay, true);
		UiUtil.setVisible(viewNone, false);
	}

	public void hideDevicesAndEmptyView() {
		UiUtil.setVisible(viewDisplay, false);
		UiUtil.setVisible(viewNone, false);
	}

	@Override
	public void onBluetoothDisabled() {
		// The enable-Bluetooth intent is launched in the callback whatever allGranted reports.
		XxPermissionsUtil.requestBluetoothPermission(getCurrentActivity(), (permissions, allGranted) -> {

			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			enableBluetoothLauncher.launch(enableBtIntent);
		});
	}

	public void showEmptyView() {
		UiUtil.setVisible(viewDisplay, false);
		UiUtil.setVisible(viewNone, true);
	}

	public void startWaveAnimation() {
		spreadWaveView.start();
	}

	public void stopWaveAnimation() {
		// Stopping alone is followed by clear, which removes the waves already drawn.
		spreadWaveView.stop();
		spreadWaveView.clear();
	}
}
