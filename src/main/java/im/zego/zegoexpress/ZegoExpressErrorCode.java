package im.zego.zegoexpress;

/**
* 
* Express SDK 错误码定义
* 
* 错误码列表描述在 SDK 使用过程中, 可能遇到的各类错误码, 以及对应的详细说明.
*/
public final class ZegoExpressErrorCode {

    /**
     * 操作成功, 错误码为 {@code 0} 表示操作成功没有错误.
     */
    public static final int CommonSuccess = 0;
    /**
     * 引擎未创建
     */
    public static final int CommonEngineNotCreate = 1000001;
    /**
     * 未登录房间
     */
    public static final int CommonNotLoginRoom = 1000002;
    /**
     * 引擎未启动
     */
    public static final int CommonEngineNotStarted = 1000003;
    /**
     * 引擎已启动
     */
    public static final int CommonEngineAlreadyStarted = 1000004;
    /**
     * 不支持的平台
     */
    public static final int CommonUnsupportedPlatform = 1000006;
    /**
     * 无效的 Android 环境
     */
    public static final int CommonInvalidAndroidEnvironment = 1000007;
    /**
     * EventHandler 已存在
     */
    public static final int CommonEventHandlerExists = 1000008;
    /**
     * SDK 没有这个模块
     */
    public static final int CommonSdkNoModule = 1000010;
    /**
     * stream_id长度过长
     */
    public static final int CommonStreamIdTooLong = 1000014;
    /**
     * stream_id为空
     */
    public static final int CommonStreamIdNull = 1000015;
    /**
     * stream_id包含非法字符
     */
    public static final int CommonStreamIdInvalidCharacter = 1000016;
    /**
     * 参数内容非法
     */
    public static final int CommonIllegalParam = 1000017;
    /**
     * CDN URL太长
     */
    public static final int CommonCdnUrlTooLong = 1000018;
    /**
     * CDN自定义参数过长。
     */
    public static final int CommonCdnAuthParamTooLong = 1000019;
    /**
     * 调用多个 API 时，输入的参数中 user id 不同。
     */
    public static final int CommonUserNotSame = 1000020;
    /**
     * 应用访问被拒绝。
     */
    public static final int CommonAppAccessDeniedError = 1000039;
    /**
     * 灵活配置错误，请检查配置。
     */
    public static final int CommonAppFlexiableConfigError = 1000038;
    /**
     * 应用已下线。
     */
    public static final int CommonAppOfflineError = 1000037;
    /**
     * CDN URL无效。
     */
    public static final int CommonCdnUrlInvalid = 1000055;
    /**
     * 域名解析失败。
     */
    public static final int CommonDnsResolveError = 1000060;
    /**
     * 引擎启动后不可调用该配置接口。
     */
    public static final int CommonConfigAfterEngineStarted = 1000066;
    /**
     * 登录房间后不可调用该配置接口。
     */
    public static final int CommonConfigAfterRoomLoggedIn = 1000067;
    /**
     * 调度失败。
     */
    public static final int CommonDispatchError = 1000065;
    /**
     * 加载库失败。
     */
    public static final int CommonLoadLibraryFailed = 1000070;
    /**
     * 库函数未找到。
     */
    public static final int CommonLoadLibraryFuncNotFound = 1000071;
    /**
     * 不支持加载库。
     */
    public static final int CommonLoadLibraryNotSupport = 1000072;
    /**
     * 内部空指针。
     */
    public static final int CommonInnerNullptr = 1000090;

    /**
     * appID错误 或 sign与appID不匹配 或 appID未开通
     */
    public static final int EngineAppidIncorrectOrNotOnline = 1001004;
    /**
     * App Sign 为空
     */
    public static final int EngineAppsignNull = 1001003;
    /**
     * appID为0
     */
    public static final int EngineAppidZero = 1001000;
    /**
     * 日志目录没有写权限。
     */
    public static final int EngineLogNoWritePermission = 1001014;
    /**
     * 设置房间模式的调用时机错误。
     */
    public static final int EngineSetRoomModeErrorTime = 1001020;
    /**
     * 地理围栏 API 时序错误。
     */
    public static final int EngineSetGeoFenceErrorTime = 1001021;
    /**
     * AppSign 包含非法字符
     */
    public static final int EngineAppsignInvalidCharacter = 1001002;
    /**
     * License 为空
     */
    public static final int EngineLicenseNull = 1001006;
    /**
     * App Sign 长度无效。
     */
    public static final int EngineAppsignInvalidLength = 1001001;
    /**
     * App Sign 错误。
     */
    public static final int EngineAppsignIncorrect = 1001005;
    /**
     * 日志路径过长。
     */
    public static final int EngineLogPathTooLong = 1001015;
    /**
     * 实验性 JSON 字符串非法。
     */
    public static final int EngineExperimentalJsonStrInvalid = 1001091;

    /**
     * 推流失败。
     */
    public static final int PublisherPublishStreamFailed = 1003001;
    /**
     * 视频码率无效
     */
    public static final int PublisherBitrateInvalid = 1003002;
    /**
     * 流量控制模式无效
     */
    public static final int PublisherTrafficModeInvalid = 1003005;
    /**
     * 设置编码H265不支持或失败
     */
    public static final int PublisherErrorH265EncoderNotSupported = 1003010;
    /**
     * 人像分割功能，设备性能不足。
     */
    public static final int PublisherObjectSegmentationPerformanceWarning = 1003011;
    /**
     * 人像分割功能，设备能力不支持。
     */
    public static final int PublisherObjectSegmentationDeviceNotSupport = 1003012;
    /**
     * 人像分割功能，未授权。
     */
    public static final int PublisherObjectSegmentationNoAuth = 1003013;
    /**
     * 人像分割功能，参数错误。
     */
    public static final int PublisherObjectSegmentationParamError = 1003014;
    /**
     * 人像分割功能,素材加载不成功。
     */
    public static final int PublisherObjectSegmentationImageLoadError = 1003015;
    /**
     * 网络异常，连接断开
     */
    public static final int PublisherErrorNetworkInterrupt = 1003020;
    /**
     * 推流重试超时
     */
    public static final int PublisherErrorRetryTimeout = 1003021;
    /**
     * 已在推流。
     */
    public static final int PublisherErrorAlreadyDoPublish = 1003023;
    /**
     * 服务器禁止推流
     */
    public static final int PublisherErrorServerForbid = 1003025;
    /**
     * RTMP 服务器断开连接
     */
    public static final int PublisherRtmpServerDisconnect = 1003029;
    /**
     * 更新 CDN 推流地址失败。
     */
    public static final int PublisherUpdateCdnTargetError = 1003040;
    /**
     * SEI 内容为空
     */
    public static final int PublisherSeiDataNull = 1003043;
    /**
     * SEI 内容过长
     */
    public static final int PublisherSeiDataTooLong = 1003044;
    /**
     * 辅路音频数据为空
     */
    public static final int PublisherAudioSideDataNull = 1003045;
    /**
     * 辅路音频数据过长
     */
    public static final int PublisherAudioSideDataTooLong = 1003046;
    /**
     * Extra Info 为空
     */
    public static final int PublisherExtraInfoNull = 1003050;
    /**
     * Extra Info 过长
     */
    public static final int PublisherExtraInfoTooLong = 1003051;
    /**
     * 更新 Extra Info 失败。
     */
    public static final int PublisherUpdateExtraInfoFailed = 1003053;
    /**
     * 水印图片URL为空。
     */
    public static final int PublisherWatermarkUrlNull = 1003055;
    /**
     * 水印图片URL过长。
     */
    public static final int PublisherWatermarkUrlTooLong = 1003056;
    /**
     * 水印图片URL无效，或格式错误。
     */
    public static final int PublisherWatermarkUrlInvalid = 1003057;
    /**
     * 水印排布参数无效。
     */
    public static final int PublisherWatermarkLayoutInvalid = 1003058;
    /**
     * 加密流密钥无效。
     */
    public static final int PublisherEncryptionKeyInvalid = 1003060;
    /**
     * 在使用了多房间功能后，不支持调用该接口。
     */
    public static final int PublisherErrorPublishWhenUsingMultiRoom = 1003070;
    /**
     * 使用了多房间功能后，未指定房间 ID，不支持调用该接口。
     */
    public static final int PublisherErrorPublishWithRoomIdIsNullWhenUsingMultiRoom = 1003071;
    /**
     * 内部错误
     */
    public static final int PublisherInnerError = 1003099;
    /**
     * 假摄像头图片路径错误
     */
    public static final int PublisherDummyCaptureImagePathError = 1003073;
    /**
     * 推流调度鉴权失败。
     */
    public static final int PublisherErrorDispatchAuthError = 1003072;
    /**
     * 重复开流。
     */
    public static final int PublisherErrorRepetitivePublishStream = 1003028;
    /**
     * 视频编码失败。
     */
    public static final int PublisherVideoEncoderFail = 1003081;
    /**
     * 不支持该视频编码。
     */
    public static final int PublisherVideoEncoderNoSupportted = 1003080;
    /**
     * 截图失败。
     */
    public static final int PublisherTakePublishStreamSnapshotFailed = 1003030;

    /**
     * 拉流失败。
     */
    public static final int PlayerPlayStreamFailed = 1004001;
    /**
     * 拉的流不存在
     */
    public static final int PlayerPlayStreamNotExist = 1004002;
    /**
     * 拉流调度鉴权失败
     */
    public static final int PlayerErrorDispatchAuthError = 1004003;
    /**
     * 设备不支持超分功能。
     */
    public static final int PlayerSuperResolutionDeviceNotSupport = 1004004;
    /**
     * 开启超分的流数量超出限制。
     */
    public static final int PlayerSuperResolutionMaxCountExceed = 1004005;
    /**
     * 开启超分的流的视频尺寸不支持。
     */
    public static final int PlayerSuperResolutionVideoSizeNotSupport = 1004006;
    /**
     * 运行超分时设备性能不足。
     */
    public static final int PlayerSuperResolutionDevicePerformanceError = 1004007;
    /**
     * 指定的流未开启超分功能。
     */
    public static final int PlayerSuperResolutionNotInitError = 1004008;
    /**
     * 该流未被拉取。
     */
    public static final int PlayerStreamWasNotPlayed = 1004011;
    /**
     * 拉流数量超出限制。
     */
    public static final int PlayerCountExceed = 1004010;
    /**
     * 网络异常，连接断开
     */
    public static final int PlayerErrorNetworkInterrupt = 1004020;
    /**
     * 服务器禁止拉流
     */
    public static final int PlayerErrorServerForbid = 1004025;
    /**
     * 截图失败。
     */
    public static final int PlayerTakePlayStreamSnapshotFailed = 1004030;
    /**
     * 解密密钥错误。
     */
    public static final int PlayerDecryptionKeyInvalid = 1004060;
    /**
     * 解密失败，请检查加密密钥是否填写正确。
     */
    public static final int PlayerDecryptionFailed = 1004061;
    /**
     * 在使用了多房间功能后，不支持调用该接口。
     */
    public static final int PlayerErrorPlayStreamWhenUsingMultiRoom = 1004070;
    /**
     * 使用了多房间功能后，未指定房间 ID，不支持拉流。
     */
    public static final int PlayerErrorPlayStreamWithRoomIdIsNullWhenUsingMultiRoom = 1004071;
    /**
     * 未配置 L3 拉流能力。
     */
    public static final int PlayerNotConfigL3 = 1004072;
    /**
     * 不支持该视频解码。
     */
    public static final int PlayerVideoDecoderNoSupportted = 1004080;
    /**
     * 视频解码失败。
     */
    public static final int PlayerVideoDecoderFail = 1004081;
    /**
     * 内部错误。
     */
    public static final int PlayerInnerError = 1004099;

    /**
     * 登录房间数量超出限制。
     */
    public static final int RoomCountExceed = 1002001;
    /**
     * 房间 ID 错误
     */
    public static final int RoomRoomidIncorrect = 1002002;
    /**
     * 登录多房间时用户不一致。
     */
    public static final int RoomMultiRoomLoginUserNotSame = 1002018;
    /**
     * 多房间模式下切换房间无效。
     */
    public static final int RoomMultiRoomSwtichRoomInvalid = 1002019;
    /**
     * 房间 ID 为空
     */
    public static final int RoomRoomidNull = 1002011;
    /**
     * 房间扩展信息 Key 数量超出限制
     */
    public static final int RoomRoomExtraInfoExceedKeys = 1002017;
    /**
     * 用户 ID 为空
     */
    public static final int RoomUserIdNull = 1002005;
    /**
     * 房间 ID 含非法字符
     */
    public static final int RoomRoomidInvalidCharacter = 1002012;
    /**
     * 房间扩展信息 Key 为空。
     */
    public static final int RoomRoomExtraInfoKeyEmpty = 1002014;
    /**
     * 房间号过长
     */
    public static final int RoomRoomidTooLong = 1002013;
    /**
     * 房间扩展信息 Key 长度超出限制
     */
    public static final int RoomRoomExtraInfoKeyTooLong = 1002015;
    /**
     * 房间扩展信息 Value 长度超出限制
     */
    public static final int RoomRoomExtraInfoValueTooLong = 1002016;
    /**
     * 用户名为空
     */
    public static final int RoomUserNameNull = 1002008;
    /**
     * 登录房间超时
     */
    public static final int RoomErrorLoginTimeout = 1002031;
    /**
     * 认证失败。
     */
    public static final int RoomErrorAuthenticationFailed = 1002033;
    /**
     * 用户 ID 含非法字符
     */
    public static final int RoomUserIdInvalidCharacter = 1002006;
    /**
     * 房间内成员数量超出上限。
     */
    public static final int RoomErrorExceedMaximumMember = 1002034;
    /**
     * 连接服务器失败
     */
    public static final int RoomErrorConnectFailed = 1002030;
    /**
     * 登录房间数量达到上限。
     */
    public static final int RoomErrorExceedMaximumRoomCount = 1002035;
    /**
     * 多房间未开启。
     */
    public static final int RoomErrorLoginMultiRoomNotOpen = 1002036;
    /**
     * 登录多房间超过最大支持房间数。
     */
    public static final int RoomErrorMultiRoomExceedMaximumRoomCount = 1002037;
    /**
     * 用户 ID 过长
     */
    public static final int RoomUserIdTooLong = 1002007;
    /**
     * 用户名含非法字符
     */
    public static final int RoomUserNameInvalidCharacter = 1002009;
    /**
     * 用户名过长
     */
    public static final int RoomUserNameTooLong = 1002010;
    /**
     * 房间连接临时中断。
     */
    public static final int RoomConnectTemporaryBroken = 1002051;
    /**
     * 您已被踢出房间。
     */
    public static final int RoomKickedOut = 1002050;
    /**
     * 断开房间连接。
     */
    public static final int RoomDisconnect = 1002052;
    /**
     * 房间重连超时。
     */
    public static final int RoomRetryTimeout = 1002053;
    /**
     * Token 过期，被踢出房间。
     */
    public static final int RoomTokenExpiredKickedOut = 1002056;
    /**
     * 会话异常，被踢出房间。
     */
    public static final int RoomSessionExceptionKickedOut = 1002057;
    /**
     * 登录房间的调用顺序错误。
     */
    public static final int RoomWrongLoginSequence = 1002061;
    /**
     * 退出房间的调用顺序错误。
     */
    public static final int RoomWrongLogoutSequence = 1002062;
    /**
     * 没有多房间权限。
     */
    public static final int RoomNoMultiRoomPermission = 1002063;
    /**
     * 房间 ID 已被使用。
     */
    public static final int RoomRoomIdHasBeenUsed = 1002064;
    /**
     * 该多房间用法已弃用。
     */
    public static final int RoomMultiRoomDeprecated = 1002065;
    /**
     * 用户在黑名单中。
     */
    public static final int RoomUserInBlacklist = 1002066;
    /**
     * 被手动踢出房间
     */
    public static final int RoomManualKickedOut = 1002055;
    /**
     * Token 为空。
     */
    public static final int RoomNoToken = 1002067;
    /**
     * 应用调用过于频繁。
     */
    public static final int RoomAppCallTooFrequent = 1002073;
    /**
     * 房间内调用接口过于频繁。
     */
    public static final int RoomRoomCallApiTooFrequent = 1002072;
    /**
     * 应用调用接口过于频繁。
     */
    public static final int RoomAppCallApiTooFrequent = 1002071;
    /**
     * Token 内部错误。
     */
    public static final int RoomTokenInnerError = 1002074;
    /**
     * Token 格式错误。
     */
    public static final int RoomTokenFormatError = 1002075;
    /**
     * Token appID 错误。
     */
    public static final int RoomTokenAppidError = 1002076;
    /**
     * Token 中的 userID 错误。
     */
    public static final int RoomTokenUseridError = 1002077;
    /**
     * Token 已过期。
     */
    public static final int RoomTokenExpireError = 1002078;
    /**
     * Token 版本错误。
     */
    public static final int RoomTokenVersionError = 1002079;
    /**
     * Token nonce 类型错误。
     */
    public static final int RoomTokenNoncetypeError = 1002080;
    /**
     * 调用该接口需要开通多房间功能。
     */
    public static final int RoomMultiRoomRequired = 1002081;
    /**
     * 更新 Token 后没有推流权限。
     */
    public static final int RoomRenewTokenNoPublishAuthError = 1002082;
    /**
     * 登录房间的自定义数据长度错误。
     */
    public static final int RoomRoomLoginCustomDataLengthError = 1002083;
    /**
     * 套餐过期。
     */
    public static final int RoomRoomLoginLicenseExpired = 1002085;
    /**
     * 套餐未找到。
     */
    public static final int RoomRoomLoginLicenseNotFound = 1002084;
    /**
     * 登录房间失败的其他错误。
     */
    public static final int RoomRoomLoginOther = 1002086;
    /**
     * 套餐功能限制。
     */
    public static final int RoomRoomLicenseFeatureLimit = 1002087;
    /**
     * 内部错误。
     */
    public static final int RoomInnerError = 1002099;

    /**
     * 混流高级配置过长。
     */
    public static final int MixerAdvancedConfigTooLongError = 1005032;
    /**
     * 没有可用的混流服务。
     */
    public static final int MixerNoServices = 1005000;
    /**
     * 混流任务 ID 为空。
     */
    public static final int MixerTaskIdNull = 1005001;
    /**
     * 混流任务 ID 过长
     */
    public static final int MixerTaskIdTooLong = 1005002;
    /**
     * 混流任务 ID 包含非法字符。
     */
    public static final int MixerTaskIdInvalidCharacter = 1005003;
    /**
     * 没有混流输出目标。
     */
    public static final int MixerNoOutputTarget = 1005005;
    /**
     * 混流输出无效。
     */
    public static final int MixerOutputTargetInvalid = 1005006;
    /**
     * 音频相关参数无效。
     */
    public static final int MixerAudioConfigInvalid = 1005024;
    /**
     * 非混流发起者停止混流
     */
    public static final int MixerNotOwnerStopMixer = 1005012;
    /**
     * 发起混流请求失败。
     */
    public static final int MixerStartRequestError = 1005010;
    /**
     * 发起停止混流请求失败。
     */
    public static final int MixerStopRequestError = 1005011;
    /**
     * 发起开始混流的请求过于频繁，请稍后重试。
     */
    public static final int MixerStartQpsOverload = 1005015;
    /**
     * 发起停止混流的请求过于频繁，请稍后重试。
     */
    public static final int MixerStopQpsOverload = 1005016;
    /**
     * 输入流列表无效。
     */
    public static final int MixerInputListInvalid = 1005020;
    /**
     * 输出流列表无效。
     */
    public static final int MixerOutputListInvalid = 1005021;
    /**
     * 超过最大输入流数量。
     */
    public static final int MixerExceedMaxInputCount = 1005025;
    /**
     * 输入流不存在。
     */
    public static final int MixerInputStreamNotExists = 1005026;
    /**
     * 输入流参数无效。
     */
    public static final int MixerInputParametersError = 1005027;
    /**
     * 标签文本过长。
     */
    public static final int MixerInputLabelTextTooLong = 1005028;
    /**
     * 输出流目标地址过长。
     */
    public static final int MixerOutputTargetTooLongError = 1005029;
    /**
     * 超过最大混流输出数量。
     */
    public static final int MixerExceedMaxOutputCount = 1005030;
    /**
     * 超过最大音频焦点流数量。
     */
    public static final int MixerExceedMaxAudioFocusStreamCount = 1005031;
    /**
     * 视频配置设置无效。
     */
    public static final int MixerVideoConfigInvalid = 1005023;
    /**
     * 水印图像地址过长。
     */
    public static final int MixerWatermarkTooLong = 1005033;
    /**
     * 输入图像地址过长。
     */
    public static final int MixerInputImageUrlTooLong = 1005034;
    /**
     * 输入图像地址格式错误。
     */
    public static final int MixerInputImageUrlFormatError = 1005035;
    /**
     * 输入图像尺寸错误。
     */
    public static final int MixerInputImageUrlSizeError = 1005036;
    /**
     * 混流输出目标房间错误。
     */
    public static final int MixerOutputTargetRoomError = 1005037;
    /**
     * 水印图片 URL 为空。
     */
    public static final int MixerWatermarkNull = 1005061;
    /**
     * 水印排布参数无效。
     */
    public static final int MixerWatermarkParametersError = 1005062;
    /**
     * 水印图片 URL 无效，或格式配置错误。
     */
    public static final int MixerWatermarkUrlInvalid = 1005063;
    /**
     * 认证失败。
     */
    public static final int MixerAuthenticationFailed = 1005050;
    /**
     * 背景图 URL 过长。
     */
    public static final int MixerBackgroundImageUrlTooLong = 1005066;
    /**
     * 背景图 URL 无效。
     */
    public static final int MixerBackgroundImageUrlInvalid = 1005067;
    /**
     * 混流用户自定义数据过长。
     */
    public static final int MixerUserDataTooLong = 1005068;
    /**
     * 未找到自动混流的服务器。
     */
    public static final int MixerAutoMixStreamServerNotFound = 1005070;
    /**
     * 内部错误。
     */
    public static final int MixerInnerError = 1005099;

    /**
     * 设备通用错误
     */
    public static final int DeviceErrorTypeGeneric = 1006001;
    /**
     * 设备 ID 无效
     */
    public static final int DeviceErrorTypeInvalidId = 1006002;
    /**
     * 没有设备权限
     */
    public static final int DeviceErrorTypeNoAuthorization = 1006003;
    /**
     * 采集帧率为零
     */
    public static final int DeviceErrorTypeZeroFps = 1006004;
    /**
     * 设备被其它程序占用
     */
    public static final int DeviceErrorTypeInUseByOther = 1006005;
    /**
     * 设备被拔出
     */
    public static final int DeviceErrorTypeUnplugged = 1006006;
    /**
     * 需要重启系统
     */
    public static final int DeviceErrorTypeRebootRequired = 1006007;
    /**
     * 媒体服务丢失
     */
    public static final int DeviceErrorMediaServicesLost = 1006008;
    /**
     * 释放的设备列表为空
     */
    public static final int DeviceFreeDeviceListNull = 1006020;
    /**
     * 音量回调间隔参数不合法。
     */
    public static final int DeviceSouldLevelIntervalInvalid = 1006031;
    /**
     * 音频频谱回调间隔参数不合法。
     */
    public static final int DeviceAudioSpectrumIntervalInvalid = 1006032;
    /**
     * 声音稳定状态监控类型不合法。
     */
    public static final int DeviceAudioVadStableStateMonitorTypeInvalid = 1006042;
    /**
     * 变焦倍数不支持
     */
    public static final int DeviceZoomFactorInvalid = 1006040;
    /**
     * 曝光补偿值不支持。
     */
    public static final int DeviceExposureCompensationValueInvalid = 1006041;
    /**
     * 设备内部错误。
     */
    public static final int DeviceInnerError = 1006099;

    /**
     * 前处理未知错误。
     */
    public static final int PreprocessPreprocessUnknownError = 1007001;
    /**
     * 美颜选项无效。
     */
    public static final int PreprocessBeautifyOptionInvalid = 1007005;
    /**
     * 混响参数为空。
     */
    public static final int PreprocessReverbParamNull = 1007006;
    /**
     * 变声参数为空。
     */
    public static final int PreprocessVoiceChangerParamNull = 1007007;
    /**
     * 混响参数房间大小无效。
     */
    public static final int PreprocessReverbParamRoomSizeInvalid = 1007011;
    /**
     * 混响参数余响无效。
     */
    public static final int PreprocessReverbParamReverberanceInvalid = 1007012;
    /**
     * 混响参数阻尼无效。
     */
    public static final int PreprocessReverbParamDampingInvalid = 1007013;
    /**
     * 混响参数干湿比无效。
     */
    public static final int PreprocessReverbParamDryWetRatioInvalid = 1007014;
    /**
     * 虚拟立体声角度无效。
     */
    public static final int PreprocessVirtualStereoAngleInvalid = 1007015;
    /**
     * 变声参数无效。
     */
    public static final int PreprocessVoiceChangerParamInvalid = 1007016;
    /**
     * 混响回声参数为空。
     */
    public static final int PreprocessReverbEchoParamNull = 1007017;
    /**
     * 混响回声参数无效。
     */
    public static final int PreprocessReverbEchoParamInvalid = 1007018;
    /**
     * 电音音调参数无效。
     */
    public static final int PreprocessElectronicEffectsTonalInvalid = 1007019;
    /**
     * 启用特效环境失败。
     */
    public static final int PreprocessEnableEffectsEnvFailed = 1007020;
    /**
     * 启用特效美颜失败。
     */
    public static final int PreprocessEnableEffectsBeautyFailed = 1007021;
    /**
     * 设置特效参数失败。
     */
    public static final int PreprocessSetEffectsParamFailed = 1007022;
    /**
     * 特效不支持该 buffer 类型。
     */
    public static final int PreprocessNotSupportEffectsBufferType = 1007023;
    /**
     * 语音增强参数无效。
     */
    public static final int PreprocessEnableSpeechEnhanceParamInvalid = 1007024;

    /**
     * 图片路径为空
     */
    public static final int PictureCapturerPathNull = 1022002;
    /**
     * 路径过长
     */
    public static final int PictureCapturerPathTooLong = 1022000;
    /**
     * 路径含非法字符
     */
    public static final int PictureCapturerPathInvalid = 1022001;

    /**
     * 未开启自定义视频采集
     */
    public static final int CustomVideoIONoCustomVideoCapture = 1011002;
    /**
     * 启用自定义视频 IO 失败
     */
    public static final int CustomVideoIOEnableCustomIoFailed = 1011003;
    /**
     * 自定义视频采集器未创建
     */
    public static final int CustomVideoIOCapturerNotCreated = 1011001;
    /**
     * 未开启自定义视频处理
     */
    public static final int CustomVideoIONoCustomVideoProcessing = 1011005;
    /**
     * 自定义视频处理模块未创建
     */
    public static final int CustomVideoIOProcessModuleNotCreated = 1011004;
    /**
     * 不支持该视频格式
     */
    public static final int CustomVideoIONotSupportedFormat = 1011010;
    /**
     * 不支持该 buffer 类型
     */
    public static final int CustomVideoIONotSupportedBufferType = 1011011;
    /**
     * D3D11 设备无效
     */
    public static final int CustomVideoIOInvalidActiveD3d11Device = 1011012;

    /**
     * 不支持的音频源类型
     */
    public static final int CustomAudioIOUnsupportedAudioSourceType = 1012001;
    /**
     * 自定义音频采集器未创建
     */
    public static final int CustomAudioIOCapturerNotCreated = 1012002;
    /**
     * 自定义音频渲染器未创建
     */
    public static final int CustomAudioIORendererNotCreated = 1012003;
    /**
     * 启用自定义音频 IO 失败
     */
    public static final int CustomAudioIOEnableCustomAudioIoFailed = 1012004;
    /**
     * 采样率不支持
     */
    public static final int CustomAudioIOAudioDataCallbackSampleRateNoSupport = 1012010;

    /**
     * 不支持该文件后缀格式
     */
    public static final int RecorderFileSuffixNameFormatNotSupport = 1010002;
    /**
     * 内部接口调用错误
     */
    public static final int RecorderCommonLiveroomApiError = 1010003;
    /**
     * 本地路径过长
     */
    public static final int RecorderFilePathTooLong = 1010011;
    /**
     * 媒体内部错误
     */
    public static final int RecorderInnerVeError = 1010012;
    /**
     * 打开文件失败
     */
    public static final int RecorderOpenFileFailed = 1010013;
    /**
     * 写入文件错误
     */
    public static final int RecorderWriteFileError = 1010014;
    /**
     * 没有足够的磁盘空间录制
     */
    public static final int RecorderNoEnoughSpareCapacity = 1010017;
    /**
     * 录制器文件句柄异常
     */
    public static final int RecorderFileHandleExceptions = 1010018;
    /**
     * 文件I/O异常
     */
    public static final int RecorderIoExceptions = 1010019;

    /**
     * 文件路径不存在。
     */
    public static final int MediaPlayerFilePathNotExists = 1008006;
    /**
     * 平台不支持该格式。
     */
    public static final int MediaPlayerPlatformFormatNotSupported = 1008020;
    /**
     * 超过最大实例数量。
     */
    public static final int MediaPlayerExceedMaxCount = 1008030;
    /**
     * 设置音轨错误。
     */
    public static final int MediaPlayerSetAudioTrackIndexError = 1008040;
    /**
     * 音效参数错误。
     */
    public static final int MediaPlayerSetVoiceChangerParamInvalid = 1008041;
    /**
     * 截图时机错误。
     */
    public static final int MediaPlayerTakeSnapshotTimingError = 1008042;
    /**
     * 值范围错误。
     */
    public static final int MediaPlayerParamValueRangeIllegal = 1008043;
    /**
     * 本地缓存失败。
     */
    public static final int MediaPlayerLocalCacheFailed = 1008044;
    /**
     * 媒体内部错误。
     */
    public static final int MediaPlayerInnerError = 1008099;
    /**
     * 播放器实例不存在。
     */
    public static final int MediaPlayerNoInstance = 1008001;
    /**
     * 已开始播放。
     */
    public static final int MediaPlayerAlreadyStart = 1008014;
    /**
     * 没有传递播放文件。
     */
    public static final int MediaPlayerNoFilePath = 1008003;
    /**
     * 播放的文件路径太长。
     */
    public static final int MediaPlayerFilePathTooLong = 1008004;
    /**
     * 播放的文件格式错误。
     */
    public static final int MediaPlayerFileFormatError = 1008005;
    /**
     * 播放的文件已过期。
     */
    public static final int MediaPlayerFileExpired = 1008009;
    /**
     * 文件中没有支持的流。
     */
    public static final int MediaPlayerFileNoSupportedStream = 1008008;
    /**
     * 文件解码失败。
     */
    public static final int MediaPlayerFileDecodeError = 1008007;
    /**
     * 解封装失败。
     */
    public static final int MediaPlayerDemuxError = 1008010;
    /**
     * 播放的资源过期了。
     */
    public static final int MediaPlayerResourceExpired = 1008011;
    /**
     * 资源 ID 过长。
     */
    public static final int MediaPlayerResourceIdTooLong = 1008012;
    /**
     * 任务已取消。
     */
    public static final int MediaPlayerUserCancel = 1008013;
    /**
     * Seek 失败。
     */
    public static final int MediaPlayerSeekError = 1008016;
    /**
     * 没有播放权限。
     */
    public static final int MediaPlayerPermissionDenied = 1008015;

    /**
     * 消息内容为空。
     */
    public static final int IMContentNull = 1009001;
    /**
     * 消息内容过长。
     */
    public static final int IMContentTooLong = 1009002;
    /**
     * 数据过长。
     */
    public static final int IMDataTooLong = 1009003;
    /**
     * 房间 ID 不一致。
     */
    public static final int IMInconsistentRoomId = 1009005;
    /**
     * 消息发送失败。
     */
    public static final int IMSendFailed = 1009010;
    /**
     * 用户 ID 为空。
     */
    public static final int IMUserIdEmpty = 1009011;
    /**
     * 用户 ID 过长。
     */
    public static final int IMUserIdTooLong = 1009012;
    /**
     * 输入参数长度超出限制。
     */
    public static final int IMInputParamsLengthLimit = 1009013;
    /**
     * 广播消息发送过于频繁。
     */
    public static final int IMBroadcastMessageQpsOverload = 1009015;
    /**
     * 管理器创建失败。
     */
    public static final int IMManagerCreationFailed = 1009031;
    /**
     * 管理器实例不存在。
     */
    public static final int IMNoManagerInstance = 1009032;
    /**
     * 没有可用的广播通道。
     */
    public static final int IMNoAvailableBroadcastChannel = 1009033;
    /**
     * 没有可用的流 ID。
     */
    public static final int IMNoAvailableStreamId = 1009034;
    /**
     * 重复广播。
     */
    public static final int IMRepeatBroadcast = 1009035;
    /**
     * 没有正在广播的流。
     */
    public static final int IMNoBroadcatingStream = 1009036;
    /**
     * 没有正在订阅的流。
     */
    public static final int IMNoSubscribingStream = 1009037;
    /**
     * 重复订阅。
     */
    public static final int IMRepeatSubscribe = 1009038;
    /**
     * 实时有序数据发送失败。
     */
    public static final int IMRealTimeSequentialDataSendFailed = 1009039;

    /**
     * 文件路径错误。
     */
    public static final int MediaDataPublisherFilePathError = 1013002;
    /**
     * 超过最大数量。
     */
    public static final int MediaDataPublisherExceedMaxCount = 1013005;
    /**
     * 媒体文件解析错误。
     */
    public static final int MediaDataPublisherFileParseError = 1013001;
    /**
     * 文件编码格式错误。
     */
    public static final int MediaDataPublisherFileCodecError = 1013003;
    /**
     * 时间戳回退。
     */
    public static final int MediaDataPublisherTimestampGoBackError = 1013004;
    /**
     * 媒体数据发布器实例不存在。
     */
    public static final int MediaDataPublisherNoInstance = 1013000;

    /**
     * 音效播放器实例不存在。
     */
    public static final int AudioEffectPlayerNoInstance = 1014000;
    /**
     * 音效加载失败。
     */
    public static final int AudioEffectPlayerLoadFailed = 1014001;
    /**
     * 音效播放失败。
     */
    public static final int AudioEffectPlayerPlayFailed = 1014002;
    /**
     * 音效 Seek 失败。
     */
    public static final int AudioEffectPlayerSeekFailed = 1014003;
    /**
     * 超过最大实例数量。
     */
    public static final int AudioEffectPlayerExceedMaxCount = 1014004;

    /**
     * 实例不存在。
     */
    public static final int AudioVADClientNoInstance = 1018001;
    /**
     * 内部指针为空。
     */
    public static final int AudioVADClientInnerNullptr = 1018000;

    /**
     * 超过最大实例数量。
     */
    public static final int RangeAudioExceedMaxCount = 1016001;
    /**
     * 实例不存在。
     */
    public static final int RangeAudioNoInstance = 1016000;
    /**
     * 多房间模式不支持本地区域混音功能。
     */
    public static final int RangeAudioNotSupportMultiRoom = 1016002;
    /**
     * 小队 ID 过长。
     */
    public static final int RangeAudioTeamIdTooLong = 1016003;
    /**
     * 小队 ID 包含非法字符。
     */
    public static final int RangeAudioTeamIdInvalidCharacter = 1016004;

    /**
     * 版权音乐命令无效。
     */
    public static final int CopyrightedMusicCommandInvalid = 1017000;
    /**
     * 参数无效。
     */
    public static final int CopyrightedMusicParamsInvalid = 1017001;
    /**
     * 歌曲 ID 无效。
     */
    public static final int CopyrightedMusicSongIdInvalid = 1017002;
    /**
     * 分享 Token 无效。
     */
    public static final int CopyrightedMusicShareTokenInvalid = 1017003;
    /**
     * 资源 ID 无效。
     */
    public static final int CopyrightedMusicResourceIdInvalid = 1017004;
    /**
     * 起始位置无效。
     */
    public static final int CopyrightedMusicStartPositionInvalid = 1017005;
    /**
     * 位置无效。
     */
    public static final int CopyrightedMusicPositionInvalid = 1017006;
    /**
     * 音量无效。
     */
    public static final int CopyrightedMusicVolumeInvalid = 1017007;
    /**
     * KRC Token 无效。
     */
    public static final int CopyrightedMusicKrcTokenInvalid = 1017008;
    /**
     * 版权音乐鉴权参数无效。
     */
    public static final int CopyrightedMusicCopyrightedMusicAuthParamInvalid = 1017009;
    /**
     * 版权音乐服务器请求失败。
     */
    public static final int CopyrightedMusicCopyrightedServerFail = 1017010;
    /**
     * 剩余存储空间不足。
     */
    public static final int CopyrightedMusicFreeSpaceLimit = 1017011;
    /**
     * 正在下载。
     */
    public static final int CopyrightedMusicDownloading = 1017012;
    /**
     * 资源文件不存在。
     */
    public static final int CopyrightedMusicResourceFileNotExist = 1017013;
    /**
     * 资源文件已过期。
     */
    public static final int CopyrightedMusicResourceFileExpired = 1017014;
    /**
     * 资源文件无效。
     */
    public static final int CopyrightedMusicResourceFileInvalid = 1017015;
    /**
     * 下载已取消。
     */
    public static final int CopyrightedMusicDownloadCanceled = 1017016;
    /**
     * 资源 ID 未授权。
     */
    public static final int CopyrightedMusicResourceIdUnauthorized = 1017018;
    /**
     * 资源已过期。
     */
    public static final int CopyrightedMusicResourceExpired = 1017019;
    /**
     * 资源不支持该功能。
     */
    public static final int CopyrightedMusicResourceNotSupportFunction = 1017020;
    /**
     * 没有版权。
     */
    public static final int CopyrightedMusicNoCopyright = 1017030;
    /**
     * 没有歌词和音乐的权限。
     */
    public static final int CopyrightedMusicNoPermissionsOfLyricsAndMusic = 1017031;
    /**
     * 非包月会员。
     */
    public static final int CopyrightedMusicNonMonthlyMembership = 1017032;
    /**
     * 没有伴奏。
     */
    public static final int CopyrightedMusicNoAccompany = 1017033;
    /**
     * 资源不存在。
     */
    public static final int CopyrightedMusicResourceNotExist = 1017034;
    /**
     * 参数非法。
     */
    public static final int CopyrightedMusicIllegalParam = 1017040;
    /**
     * AppID 无效。
     */
    public static final int CopyrightedMusicAppidInvalid = 1017041;
    /**
     * 计费模式无效。
     */
    public static final int CopyrightedMusicBillingModeInvalid = 1017042;
    /**
     * 不合理的访问。
     */
    public static final int CopyrightedMusicUnreasonableAccess = 1017043;
    /**
     * 分享 Token 已过期。
     */
    public static final int CopyrightedMusicShareTokenExpired = 1017044;
    /**
     * 分享 Token 非法。
     */
    public static final int CopyrightedMusicShareTokenIllegal = 1017045;
    /**
     * KRC Token 非法。
     */
    public static final int CopyrightedMusicKrcTokenIllegal = 1017046;
    /**
     * KRC Token 已过期。
     */
    public static final int CopyrightedMusicKrcTokenExpired = 1017047;
    /**
     * 获取歌词失败。
     */
    public static final int CopyrightedMusicGetLyricFail = 1017048;
    /**
     * 获取音高失败。
     */
    public static final int CopyrightedMusicGetPitchFail = 1017049;
    /**
     * 不是共享资源。
     */
    public static final int CopyrightedMusicNotSharedResource = 1017050;
    /**
     * 获取共享资源次数超限。
     */
    public static final int CopyrightedMusicGetSharedResourceTimesOver = 1017051;
    /**
     * 版权方 ID 不可用。
     */
    public static final int CopyrightedMusicVendorIdNotAvaliable = 1017052;
    /**
     * 版权方不支持该功能。
     */
    public static final int CopyrightedMusicVendorNotSupportFunction = 1017053;
    /**
     * 未登录房间。
     */
    public static final int CopyrightedMusicRoomNoLogin = 1017054;
    /**
     * 版权方 ID 无效。
     */
    public static final int CopyrightedMusicVendorIdInvalid = 1017071;
    /**
     * 不支持该歌曲 ID。
     */
    public static final int CopyrightedMusicSongIdNotSupport = 1017072;
    /**
     * 主 ID 无效。
     */
    public static final int CopyrightedMusicMasterIdInvalid = 1017073;
    /**
     * 分页参数无效。
     */
    public static final int CopyrightedMusicPageInvalid = 1017074;
    /**
     * 没有音高数据。
     */
    public static final int CopyrightedMusicNoPitch = 1017075;
    /**
     * 场景 ID 无效。
     */
    public static final int CopyrightedMusicSceneIdInvalid = 1017076;
    /**
     * 榜单 ID 无效。
     */
    public static final int CopyrightedMusicTopIdInvalid = 1017077;
    /**
     * 加载插件失败。
     */
    public static final int CopyrightedMusicLoadPluginFail = 1017094;
    /**
     * 不支持该方法。
     */
    public static final int CopyrightedMusicNotSupportMethod = 1017095;
    /**
     * 未初始化。
     */
    public static final int CopyrightedMusicNoInit = 1017096;
    /**
     * 系统繁忙。
     */
    public static final int CopyrightedMusicSystemBusy = 1017097;
    /**
     * 网络错误。
     */
    public static final int CopyrightedMusicNetworkError = 1017098;
    /**
     * 内部错误。
     */
    public static final int CopyrightedMusicInnerError = 1017099;

    /**
     * 范围场景接口调用失败。
     */
    public static final int RangeSceneCallFunctionFailed = 1019000;
    /**
     * 实例不存在。
     */
    public static final int RangeSceneNoInstance = 1019001;
    /**
     * 未登录场景。
     */
    public static final int RangeSceneNotLoginScene = 1019002;
    /**
     * 不支持。
     */
    public static final int RangeSceneNotSupport = 1019003;
    /**
     * 重试超时。
     */
    public static final int RangeSceneRetryTimeout = 1019004;
    /**
     * 网络异常，连接断开。
     */
    public static final int RangeSceneNetworkInterrupt = 1019005;
    /**
     * Token 非法。
     */
    public static final int RangeSceneTokenIllegal = 1019006;
    /**
     * Token 已过期。
     */
    public static final int RangeSceneTokenExpire = 1019007;
    /**
     * 坐标超出范围。
     */
    public static final int RangeSceneCoordinateOutOfRange = 1019020;
    /**
     * 物品已被创建。
     */
    public static final int RangeSceneItemHasBeenCreated = 1019021;
    /**
     * 物品绑定数量超出限制。
     */
    public static final int RangeSceneItemBindExceedLimit = 1019022;
    /**
     * 物品不存在。
     */
    public static final int RangeSceneItemNotExist = 1019023;
    /**
     * 物品未绑定。
     */
    public static final int RangeSceneItemNotBind = 1019024;
    /**
     * 物品 CAS 操作失败。
     */
    public static final int RangeSceneItemCasFailed = 1019025;
    /**
     * 物品容量超出限制。
     */
    public static final int RangeSceneItemCapacityExceedLimit = 1019026;
    /**
     * 用户绑定物品数量超出限制。
     */
    public static final int RangeSceneUserBindItemExceedLimit = 1019027;
    /**
     * 物品超出用户视野。
     */
    public static final int RangeSceneItemOutOfUserView = 1019028;
    /**
     * 超过最大实例数量。
     */
    public static final int RangeSceneExceedMaxCount = 1019030;
    /**
     * 小队数量超出限制。
     */
    public static final int RangeSceneTeamExceedMaxCount = 1019031;
    /**
     * 小队 ID 已被占用。
     */
    public static final int RangeSceneTeamIdOccupied = 1019032;
    /**
     * 小队 ID 错误。
     */
    public static final int RangeSceneTeamIdIncorrect = 1019033;
    /**
     * 内部错误。
     */
    public static final int RangeSceneInnerError = 1019099;

    /**
     * 没有屏幕采集权限。
     */
    public static final int ScreenCapturePermissionDenied = 1020000;
    /**
     * 不支持屏幕采集。
     */
    public static final int ScreenCaptureNotSupport = 1020001;
    /**
     * SDK 没有屏幕采集模块。
     */
    public static final int ScreenCaptureSdkNoModule = 1020002;
    /**
     * 实例不存在。
     */
    public static final int ScreenCaptureNoInstance = 1020003;
    /**
     * 超过最大实例数量。
     */
    public static final int ScreenCaptureExceedMaxCount = 1020004;
    /**
     * 屏幕采集内部错误。
     */
    public static final int ScreenCaptureInnerError = 1020005;
    /**
     * 不支持录屏
     */
    public static final int ScreenCaptureNotSupportedError = 1020050;

    /**
     * AI 变声实例不存在。
     */
    public static final int AIVoiceChangerNoInstance = 1021000;
    /**
     * AI 变声超过最大实例数量。
     */
    public static final int AIVoiceChangerExceedMaxCount = 1021001;
    /**
     * AI 变声内部错误。
     */
    public static final int AIVoiceChangerInnerError = 1021002;
    /**
     * AI 变声未初始化。
     */
    public static final int AIVoiceChangerNotInitError = 1021003;
    /**
     * AI 变声初始化失败。
     */
    public static final int AIVoiceChangerInitFailedError = 1021004;
    /**
     * AI 变声模型不存在。
     */
    public static final int AIVoiceChangerNoModelError = 1021005;
    /**
     * AI 变声模型下载失败。
     */
    public static final int AIVoiceChangerModelDownloadFailedError = 1021006;
    /**
     * 设备不支持 AI 变声。
     */
    public static final int AIVoiceChangerDeviceNotSupportedError = 1021007;

    /**
     * 网络连通性探测失败。
     */
    public static final int UtilitiesNetworkConnectivityTestFailed = 1015001;
    /**
     * 网络测速工具连接服务器失败。
     */
    public static final int UtilitiesNetworkToolConnectServerFailed = 1015002;
    /**
     * 网络测速 RTP 超时。
     */
    public static final int UtilitiesNetworkToolRtpTimeoutError = 1015003;
    /**
     * 引擎拒绝网络测速。
     */
    public static final int UtilitiesNetworkToolEngineDenied = 1015004;
    /**
     * 因开始推流，网络测速已停止。
     */
    public static final int UtilitiesNetworkToolStoppedByPublishingStream = 1015005;
    /**
     * 因开始拉流，网络测速已停止。
     */
    public static final int UtilitiesNetworkToolStoppedByPlayingStream = 1015006;
    /**
     * 网络探测内部错误。
     */
    public static final int UtilitiesNetworkToolInnerError = 1015009;
    /**
     * 性能监控时间间隔无效。
     */
    public static final int UtilitiesPerformanceMonitorIntervalInvalid = 1015031;
    /**
     * 因登录房间而停止。
     */
    public static final int UtilitiesStopByLoginRoom = 1015032;
    /**
     * 已经启动 dump 数据，无法重复启动。
     */
    public static final int UtilitiesAlreadyStartDumpDataError = 1015034;
    /**
     * 启动音频 dump 数据失败。
     */
    public static final int UtilitiesStartDumpAudioDataFailed = 1015033;
    /**
     * 未启动 dump 数据，无法停止 dump。
     */
    public static final int UtilitiesNoDumpDataError = 1015035;
    /**
     * 创建 dump 数据文件夹失败。
     */
    public static final int UtilitiesCreateDumpDataFolderError = 1015036;
    /**
     * 上传模块内部错误。
     */
    public static final int UtilitiesUploadModuleInnerError = 1015037;

    /**
     * dump 数据超过最大大小。
     */
    public static final int UtilitiesDumpDataExceedMaxSizeError = 1015038;
    /**
     * 启动视频 dump 数据失败。
     */
    public static final int UtilitiesStartDumpVideoDataFailed = 1015039;

}
