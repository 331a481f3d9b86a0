package com.nornelio.wordsbase.common;

/**
 * BaseFragment under the name LevelFragment gives its host callback: GameFragment.PurchaseCallback
 * is BaseFragment.PurchaseCallback.
 */
public abstract class GameFragment extends BaseFragment {
}
