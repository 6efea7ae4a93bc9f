/*
 * Generic view contract whose only duty is accepting a presenter.
 */
package com.braletor.base;

/**
 *
 * 接口说明：基类的view。(最基础的功能，统一出口，提高代码的扩展性)
 * 1.设置presenter
 */

public interface BaseView<T>{
    void setPresenter(T presenter);

}
