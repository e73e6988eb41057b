package br.com.bellalio.minhaoi.module.base

interface MOIBaseContract {

    interface BasePresenter {

        /**
         * By default this just delegates to cancelCalls; an override has to call cancelCalls
         * itself.
         */
        open fun onDestroy() {
            cancelCalls()
        }

        fun cancelCalls()
    }
}
