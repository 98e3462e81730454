/*
 * Starts activities through one shared path. The plain overloads pass a null bundle and request
 * code 0 down to startActivityForResult, which works the same way as the fragment variant. Both
 * first drop the call when ClickUtils.isFastClick() reports a rapid repeat, then copy any extras
 * into an explicit Intent. Each returns false when the click was dropped and true after launching.
 */
package com.drabevo.tourism.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabevo.tourism.base.BaseFragment;

public class ActivityNavigator {

    public static boolean startActivity(Context context, Class<? extends Activity> clz){
        return startActivityWithExtras(context, clz, null);
    }

    public static boolean startActivityWithExtras(Context context, Class<? extends Activity> clz, Bundle bundle){
        return startActivityForResult(context, clz, bundle, 0);
    }

    public static boolean startActivityForResult(Context context, Class<? extends Activity> clz, Bundle bundle, int requestCode){
        if (ClickUtils.isFastClick()) return false;
        Intent intent = new Intent(context, clz);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        // A request code of 0 means no result is wanted; a non-zero code needs context to be an
        // Activity, because it is cast before the call.
        if(requestCode != 0){
            ((Activity)context).startActivityForResult(intent,requestCode);
        }else{
            context.startActivity(intent);
        }
        return true;
    }

    public static boolean startActivityFromFragment(BaseFragment fragment, Class<? extends Activity> clz, Bundle bundle, int requestCode){
        if (ClickUtils.isFastClick()) return false;
        Intent intent = new Intent(fragment.getContext(), clz);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        if(requestCode != 0){
            // Launching through the fragment sends the result to that fragment's onActivityResult.
            fragment.startActivityForResult(intent,requestCode);
        }else{
            fragment.startActivity(intent);
        }
        return true;
    }

}
