package com.bridabex.goops.subventory.services;

import android.content.Context;

import com.bridabex.goops.subventory.utilities.RequestType;
import com.bridabex.goops.subventory.utilities.TokenStore;

/**
 * The service ServiceFactory hands out for GOVENTORY requests outside SubOps: SubventoryService's
 * calls on the "goops/" service path, where the GoVentory settings and file endpoints stand.
 */
public class RemoteDataService extends SubventoryService {
    public static RemoteDataService create(final Context context, final RequestType requestType) {
        return init(new RemoteDataService(), context, true, TokenStore.loadSubventoryToken(context).getTokenValue(), requestType);
    }
}
