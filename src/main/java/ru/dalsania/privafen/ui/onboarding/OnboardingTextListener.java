/*
 * Single-method callback that receives a submitted text string as its only argument.
 */
package ru.dalsania.privafen.ui.onboarding;

public abstract interface OnboardingTextListener{public abstract void onTextSubmitted(String text);}
