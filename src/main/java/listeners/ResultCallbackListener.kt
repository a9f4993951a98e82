package listeners

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * The picture selector's result callback: the library's, for LocalMedia.
 */
typealias ResultCallbackListener = OnResultCallbackListener<LocalMedia>
