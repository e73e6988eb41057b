/*
 * Declares the callback the new-fiber presenter calls on its screen after a button tap.
 */
package br.com.bellalio.minhaoi.module.newfiber

interface MOINewFiberContract {

    interface View {
       fun onBtnClicked()
    }
}
