/*
 * Shows text in one shared Toast built on first use from a framework layout. The Toast and its
 * message TextView are static, so later calls reuse them. A new message replaces the text of the
 * toast already on screen instead of queuing a second one. The Toast is bound to the context
 * passed on the first call.
 */
package com.mivavel.yakkatv.server.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Created once by whichever show method runs first; both methods share it and toastText.
     */
    private static Toast toast ;
    private static TextView toastText;


    public static void showResourceToast(Context context, int... ids){
        if(context != null)
        {
            // Later calls skip this block, so a different context passed later is not used for the
            // view.
            if(toast == null){
                toast = new Toast(context);
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // framework layout that contains android.R.id.message
                View viewToast =  inflater.inflate(17367285,null);
                toastText = viewToast.findViewById(android.R.id.message);
                toast.setView(viewToast);
            }
            // Strings are joined with no separator. For example, ids for "Error" and ": retry"
            // show "Error: retry". An empty ids array shows empty text.
            StringBuffer buffer = new StringBuffer();
            for(int i = 0, length = ids.length; i< length; i++)
                buffer.append(context.getResources().getString(ids[i]));
            toastText.setText(buffer.toString());
            toast.show();
        }
        else
            throw new RuntimeException("showToast context can not empty");
    }

    /**
     * Same shared toast as showResourceToast, but the arguments are used as plain text. A null
     * element is appended as "null".
     */
    public static void showTextToast(Context context, String... strings){
        if(context != null)
        {
            if(toast == null){
                toast = new Toast(context);
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewToast =  inflater.inflate(17367285,null);
                toastText = viewToast.findViewById(android.R.id.message);
                toast.setView(viewToast);
            }
            StringBuffer buffer = new StringBuffer();
            for(int i = 0, length = strings.length; i< length; i++)
                buffer.append(strings[i]);
            toastText.setText(buffer.toString());
            toast.show();
        }
        else
            throw new RuntimeException("showToast context can not empty");
    }
}
