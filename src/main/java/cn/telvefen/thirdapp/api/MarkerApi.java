/*
 * Declares no endpoints, so a Retrofit proxy built from it has no request methods.
 */
package cn.telvefen.thirdapp.api;

public interface MarkerApi {
}
