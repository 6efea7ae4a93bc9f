/*
 * Fetches the goods configuration for one app and platform from the server and caches it in static
 * maps. getGoodsIdInfo builds a JSON body from appId and platformId and posts it asynchronously.
 * The success callback parses the returned "data" array and fills goodsIdMap and
 * channelGoodsPriceMap, both keyed by iap_id. It then sets hasGetGoodsInfo and notifies the
 * listener. On failure the callback only logs, then forwards the code and message to the listener.
 */
package com.braletor.lib_billing.common.util;

import android.content.Context;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.OnGetGoodsInfoListener;
import com.braletor.network.Callback;
import com.braletor.network.NetWorkTools;
import com.braletor.network.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取商品相关内容
 */

public class GetGoodsInfoUtils {
    /**
     * Set to true only after a reply has been fully parsed; a failed or unparseable reply leaves
     * it as it was.
     */
    public static Boolean hasGetGoodsInfo=false;
    /**
     * Maps iap_id to platform_iap_id, while channelGoodsPriceMap maps iap_id to the price text.
     * Entries are only added or overwritten, never removed.
     */
    public static Map<String, String> goodsIdMap=new HashMap<>();
    public static Map<String, String> channelGoodsPriceMap=new HashMap<>();

    public static void getGoodsIdInfo(Context context, final int appId, final int platformId, final OnGetGoodsInfoListener listener){
        // The lock covers only the checks and the enqueue call; the callback runs later, after the
        // lock is released.
        synchronized (hasGetGoodsInfo){
            if(EmptyUtils.checkObject(context)){
                return;
            }
            if(EmptyUtils.checkObject(appId)){
                return;
            }
            if(EmptyUtils.checkObject(platformId)){
                return;
            }
            String data = "";
            try{
                JSONObject object=new JSONObject();
                object.put(Constant.App_ID,appId);
                object.put(Constant.Platform_ID,platformId);
                data = object.toString();
            }catch (Exception e){
                e.printStackTrace();
            }
            Request request=new Request.Builder(Constant.URL_GET_GOODSINFO)
                    .method(Constant.POST)
                    .addBody(data)
                    .build();
            NetWorkTools.getSingleCase(context).enqueue(request, new Callback() {
                @Override
                public void onSuccess(String result) {
                    try{
                        LogUtils.i("获取商品ID配置成功");
                        JSONObject object = new JSONObject(result);
                        // Expects {"data":[...]}. getString throws JSONException when an entry
                        // lacks any key read below, and the catch swallows it. In that case
                        // entries parsed earlier stay in the maps, the flag stays false and the
                        // listener is not told.
                        JSONArray goodsList = object.getJSONArray("data");
                        for(int i = 0;i < goodsList.length();i++){
                            JSONObject goods = goodsList.getJSONObject(i);
                            String platform_iap_id = goods.getString("platform_iap_id");
                            String iap_id = goods.getString("iap_id");
                            String price = goods.getString("price");
                            LogUtils.d("app_id= "+goods.getString("app_id"));
                            LogUtils.d("platform_id= "+goods.getString("platform_id"));
                            LogUtils.d("platform_iap_id= "+platform_iap_id);
                            LogUtils.d("iap_id= "+iap_id);
                            LogUtils.d("type= "+goods.getString("type"));
                            LogUtils.d("goods_name= "+goods.getString("goods_name"));
                            LogUtils.d("price= "+price);
                            // A duplicate iap_id overwrites the earlier entry, so the last one in
                            // the array wins.
                            goodsIdMap.put(iap_id,platform_iap_id);
                            channelGoodsPriceMap.put(iap_id,price);
                        }

                        hasGetGoodsInfo=true;
                        if(!EmptyUtils.checkObject(listener)){
                            listener.onGetGoodsInfoSuccess("get info success");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error_info, int error_code) {
                    LogUtils.e("获取商品配置失败:"+error_code+"，msg:"+error_info);
                    if(!EmptyUtils.checkObject(listener)){
                        listener.onGetGoodsInfoFail(error_code,error_info);
                    }
                }
            });
        }
    }
}
