/*
 * Binds the seven view fields of a movie package row holder to views found by id in the row's root
 * view, and clears them on unbind. All lookups are required, so the row layout must contain every
 * id with a matching view type, or construction throws. The two radio buttons are looked up
 * separately, so they must be two distinct ids in the layout. unbind may be called once; a second
 * call throws.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RechargeMoviePackageRecyclerAdapter$MoviePackageVH_ViewBinding implements Unbinder {
  public RechargeMoviePackageRecyclerAdapter.MoviePackageVH target;

  public RechargeMoviePackageRecyclerAdapter$MoviePackageVH_ViewBinding(RechargeMoviePackageRecyclerAdapter.MoviePackageVH target,
      View source) {
    // The target is stored so unbind can clear the same holder later.
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. A missing view or a type
    // mismatch throws at this point, not when the holder first uses the field.
    target.moviesContainer = Utils.findRequiredViewAsType(source, R.id.item_movie_package_movie, "field 'moviesContainer'", RelativeLayout.class);
    target.packageImage = Utils.findRequiredViewAsType(source, R.id.item_movie_package_image, "field 'packageImage'", ImageView.class);
    target.packagePrice = Utils.findRequiredViewAsType(source, R.id.item_movie_package_price, "field 'packagePrice'", TextView.class);
    target.packageDescription = Utils.findRequiredViewAsType(source, R.id.item_movie_package_description, "field 'packageDescription'", TextView.class);
    target.packageRefuse = Utils.findRequiredViewAsType(source, R.id.item_movie_package_refuse, "field 'packageRefuse'", AppCompatRadioButton.class);
    target.packageAccept = Utils.findRequiredViewAsType(source, R.id.item_movie_package_accept, "field 'packageAccept'", AppCompatRadioButton.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.item_movie_parent_container, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target before nulling fields. A repeated unbind then finds null and
    // throws "Bindings already cleared." rather than clearing twice.
    RechargeMoviePackageRecyclerAdapter.MoviePackageVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so the holder must not be bound again through
    // these fields.
    target.moviesContainer = null;
    target.packageImage = null;
    target.packagePrice = null;
    target.packageDescription = null;
    target.packageRefuse = null;
    target.packageAccept = null;
    target.parent = null;
  }
}
