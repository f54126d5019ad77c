/*
 * Marker supertype that adds nothing to Parcelable, so such types can share one base.
 */
package zalnorel.bkkbn.go.id.base

import android.os.Parcelable

interface BaseParcelable : Parcelable
