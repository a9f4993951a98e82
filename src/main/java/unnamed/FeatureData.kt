/*
 * Gson data pairing the "feature_code" value with its list of strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeatureData(
    @SerializedName("feature_code")
    val featureCode: String,
    val list: List<String>
): Serializable
