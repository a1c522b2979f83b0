// Stand-in for part of JetpackMvvm's BaseResponse (library not served here): only the members this app calls.
// Declared in Java so that Kotlin callers can read isSucces() of a Kotlin subclass with property syntax
// (response.isSucces); the generic part lives in BaseResponse.kt, which needs Kotlin for `out T`.
package me.hgj.jetpackmvvm.network;

public abstract class BaseResponseStatus {

    public abstract boolean isSucces();

    public abstract int getResponseCode();

    public abstract String getResponseMsg();
}
