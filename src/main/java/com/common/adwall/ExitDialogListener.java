/*
 * Click handler for the ad-removal dialog. Below maxCoins it only shows a toast; otherwise it
 * clears the ad record, finishes the hosting activity and stops the WS service.
 */
package com.common.adwall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.common.ad.AdManager;
import com.common.service.WS;

import common.util.Feedback;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	final BridgeMessageHandler owner;
    private final int coins;
    
    ExitDialogListener(BridgeMessageHandler handler, int coins) {
        owner = handler;
        this.coins = coins;
    }

    @Override  
    public void onClick(DialogInterface dialog, int which) {
        // coins is the balance captured when the dialog was built, and which is ignored, so every
        // button runs this check; e.g. maxCoins 100 with coins 80 shows the insufficient toast.
        if (coins < owner.bridge.maxCoins) {
        	Feedback.toast(owner.bridge.context, "您的积分不足");
        } else {
            AdManager.clearAdRecord(owner.bridge.context);
            ((Activity) owner.bridge.context).finish();
            owner.bridge.context.stopService(new Intent(owner.bridge.context, WS.class)); 
        }
    }
}
