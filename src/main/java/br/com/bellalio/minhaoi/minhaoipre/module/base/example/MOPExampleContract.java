package br.com.bellalio.minhaoi.minhaoipre.module.base.example;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MOPExampleContract {

    /**
     * This is empty. A real screen adds the methods its presenter calls on it.
     */
    interface View {

    }

//        Declares which actions the presenter can do
    interface Presenter {

        void bindView(MOPExampleContract.View view);

        void unbindView();

        void cancelCalls();
    }

}
