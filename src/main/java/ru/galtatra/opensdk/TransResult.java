package ru.galtatra.opensdk;

/**
 * Holds result codes only, and the private constructor blocks instantiation. Only SUCC and
 * PARTIAL_APPROVED are non-negative; every other code is negative.
 */
public class TransResult {
    private TransResult() {
    }

    /**
     * These are compile-time constants, so Java copies their values into callers. Changing a value
     * means recompiling every caller, and an existing value should not be given a new meaning.
     */
    public static final int SUCC = 0;

    /**
     * Частичное одобрение транзакции
     */
    public static final int PARTIAL_APPROVED = 1;

    /**
     * Codes -1 to -4 cover the request/response exchange with the backend. Values -5 to -14 are
     * not assigned in this class.
     */
    public static final int ERR_TIMEOUT = -1;       // ошибка таймаута отправки запроса на бэкэнд
    public static final int ERR_CONNECT = -2;       // ошибка соединения с бэкэндом
    public static final int ERR_SEND = -3;          // ошибка отправки запроса на бэкэнд
    public static final int ERR_RECV = -4;          // ошибка приема ответа на запрос
    /**
     * ERR_NO_TRANS (original not found) and ERR_NO_ORIG_TRANS (original not given) are separate
     * codes and should be reported separately.
     */
    public static final int ERR_NO_TRANS = -15;                        // не обнаружена оригинальная транзакция
    public static final int ERR_NO_ORIG_TRANS = -16;                   // не задана оригинальная транзакция
    public static final int ERR_NO_LAST_TRANS = -17;                   // не найдена последняя транзакция

    /**
     * Транзакция отклонена хостом
     */
    public static final int ERR_HOST_REJECT = -20;

    public static final int ERR_ABORTED = -21;                      // операция прервана
    public static final int ERR_USER_CANCEL = -22;                  // отказ при чтении карты/аутентификации
    public static final int ERR_GOTO_MANUAL_CARD_INPUT = -23;      // Применили fallback для считывателя чипов
    public static final int ERR_MANUAL_CARD_INPUT_DENIED = -24;     // Отказ от ручного ввода PAN (по PAN)

    public static final int ERR_PARAM = -29;                    // ошибка параметров вызова
    public static final int ERR_CARD_DENIED_AFTER_ONLINE_APROVAL = -34; // карта отклонила операцию после онлайн-одобрения
    public static final int ERR_CARD_DENIED = -35;              // чип-карта блокирована

    public static final int ERR_NOT_SPEC_POSSESSOR = -44;       // Не задан владелец
    public static final int ERR_NOT_SPEC_PROFILE = -45;         // Не задан профиль
    public static final int ERR_NOT_SPEC_POS_ID = -46;          // Не задан идентификатор POS
    public static final int ERR_NOT_SUPPORT_CURRENCY = -47;     // Валюта не поддерживается

    public static final int ERR_GET_PARAMETER = -48;                    // Не задан объект для параметров
    public static final int ERR_NULL_OBJ = -49;                         // Объект для параметров равен null
    public static final int ERR_EMV_PARAM_CARD = -50;                 // Ошибка установки параметров карты при работе с чипом.
    public static final int ERR_EMV_PARAM_TERMINAL = -51;             // Ошибка установки параметров терминала при работе с чипом.
    public static final int ERR_EMV_PARAM_TRANSACTION = -52;         // Ошибка установки параметров транзакции при работе с чипом.
    public static final int ERR_PREPROC_EMV = -53;

    /**
     * Таймаут, пока карта находится в поле
     */
    public static final int ERR_TIMEOUT_POLLING = -54;
    public static final int ERR_AMOUNT_CANCEL_SUM = -55;


    public static final int ERR_NO_TRANS_STATUS = -56;           // Статус транзакции по запросу статуса транзакции отсутствует
    public static final int ERR_UNDEFINED_CODE_EMV = -57;             // Неопределенный код возврата EMV-библиотеки
    public static final int ERR_ACCESS_TO_DB = -58;             // Ошибка доступа к базе данных

    public static final int ERR_NO_TRANS_FOR_SETTL = -59;       // Нет транзакций для общего итога
    /**
     * This has the same value as ERR_NO_TRANS_FOR_SETTL, so both names compare equal. Only one of
     * them can be a case label in a single switch.
     */
    public static final int RES_NO_TRANS_FOR_SETTL = -59;       // Нет транзакций для общего итога
    public static final int ERR_SA_PSP_OFFLINE = -60;           // PSP для СА находится в offline
    public static final int ERR_SETTLEMENT_ON_HOST = -61;       // Обнаружено автоматически сгенерированное общее итого на хосте
    public static final int ERR_LOAD_KEY_HOST = -62;            // Не получены ключи шифрования


    public static final int ERR_GET_CARD_PRODUCT = -63;         // Не идентифицирован продукт (источник платежа)
    public static final int ERR_NOT_SUPPORT_MAG_VERIFY = -64;   // Magstripe не поддерживается (отключено в параметрах EMV)
    public static final int ERR_INPUT_PIN = -65;                // Ошибка при вводе PIN
    /**
     * RETRY_INPUT, RESUME_INPUT, the WAIT_TBIO_* codes and the BIO_* codes are negative but are
     * not named as errors. A caller must not treat every negative code as a failure.
     */
    public static final int RETRY_INPUT = -66;                  // Повторный ввод
    public static final int ERR_HOST_EXCEPTION = -67;           // Исключение при работе с хостом
    public static final int ERR_BANNED_FALLBACK = -68;          // Fallback запрещён

    public static final int CARD_CANCEL_REFUND = -69;           // Карта не поддерживает возврат. Подлинность карты не подтверждена
    public static final int ERR_AMOUNT_REFUND_SUM = -70;        // Заданная сумма возврата больше, чем доступная сумма для возврата

    public static final int ERR_PAN_VERIFY = -71;               // Ошибка проверки карты
    public static final int ERR_PRINTER = -72;                  // Ошибка печати

    public static final int ERR_NEED_SETTL = -73;               // Для выполнения операции нужно успешное Общее итого

    public static final int ERR_PERMISSION = -74;               // Нет прав на выполнение операции

    /**
     * The codes jump from -74 to -76, and -75 is not assigned here.
     */
    public static final int ERR_WAIT_CARD = -76;             // Не дождались подачи карты по таймауту


    public static final int ERR_INVALID_PIN = -77;           // PIN-код - ошибка
    public static final int ERR_ZERO_AMOUNT = -78;           // Нулевая сумма
    public static final int ERR_NOT_ENOUGHT_MONEY = -79;     // Недостаточно средств на карте

    public static final int ERR_OP_NOT_SUPPORT = -80;           // Операция недоступна

    public static final int ERR_TRANSACTION_LIMIT = -81;    // Лимит на транзакцию

    public static final int ERR_INVALID_INPUT_DATA = -82;   // Во входных данных содержится недопустимая комбинация параметров

    public static final int ERR_PARSE_PARAMETERS = -83;     // Ошибка разбора параметров

    public static final int ERR_FILES_NOT_FOUND = -84;      // Отсутвуют необходимые файлы, необходимо обновить SDK
    public static final int ERR_INIT_HAL_DEVICE = -85;      // Ошибка инициализации HAL_DEVICE
    public static final int ERR_INIT_DB = -86;              // Ошибка инициализации DB
    public static final int ERR_LOAD_PARAMS = -87;          // Необходимо выполнить загрузку параметров

    public static final int ERR_KLK_NOT_FOUND = -88;        // Отсутвует ключ лицензии, необходимо разлогиниться

    public static final int ERR_SECURITY_ALERT = -89;       // Ошибка при проверки целостности окружения SDK

    public static final int ERR_INVALID_LICENSE = -90;  // Недействительная лицензия
    public static final int ERR_MK_NOT_FOUND = -91;     // Отсутвует мастер-ключ лицензии, необходимо разлогиниться

    public static final int ERR_ATTESTATION_FATAL = -92;   // Проверка целостности не прошла, ошибка библиотеки SafetyNet

    /**
     * ERR_OPERATION_DELAYED (-93) and ERR_OPERATION_TOO_MANY_DELAYED (-94) are distinct. The first
     * asks the user to go to the login screen, and the second reports a full queue.
     */
    public static final int ERR_OPERATION_DELAYED = -93;   //  На устройстве есть отложенные транзакции, перейдите на экран входа в приложение

    public static final int ERR_OPERATION_TOO_MANY_DELAYED = -94;   //  Слишком много транзакций в очереди на обработку

    public static final int ERR_BIOMETRIC_PAYMENT_DENIAL = -95; //  Ошибка при проверке результатов аутентификации по биометрии

    public static final int ERR_BIOMETRIC_DATA_NOT_RECOGNIZE = -96; //  Нет распознанных биометрических данных
    public static final int ERR_NEED_APP_UPDATE = -97;              //  Необходимо выполнить обновление ПО

    public static final int ERR_REGISTRATION_READY_STATUS = -98;    //  Для продолжения работы необходимо перейти на экран аутентификации в рабочем приложении.

    public static final int ERR_PATCH_LEVEL_NEED_UPDATE = -99; // Не выполнена проверка безопасности устройства. Упрощенная регистрация невозможна. Выполните обновление ПО устройства.


    public static final int ERR_USER_AUTHENTICATION = -100;         //  SDK не зарегистрирован/Логин не совпадает имя зарегистрированного в SDK
    public static final int ERR_SENDER_IS_AMBIGUOUS = -101;         //  Отправитель запроса определён неоднозначно

    public static final int ERR_MODE_IS_NOT_SUPPORTED = -102;         //  Запрошена операция, выполнение которой не поддерживается данным устройством (отсутствует нфс модуль)

    public static final int RESUME_INPUT = -103;         //  Возобновление ввода

    public static final int ERR_OPERATION_NOT_CONFIGURED = -104;
    public static final int ERR_APP_BUSY = -105;

    // отложенные платежи
    public static final int ERR_DELAYED_OPERATION_ALREADY_EXIST = -106;
    public static final int ERR_MAX_PREAUTH_AMOUNT_EXCESS = -107;

    public static final int ERR_GOTO_SBP_SCAN_BARCODE = -108;

    public static final int ERR_EXCEEDED_LIMIT_OF_MAX_AMOUNT_DEFERRED_AUTH = -109;

    public static final int ERR_VERIFY_PARAMETERS = -110;

     /**
     * Статус IN_PROGRESS. Необходимо перезапрашивать состояние до получения результата операции
     */
    public static final int ERR_STATUS_IN_PROGRESS = -111;
    // Ошибка партиал кенсел
    public static final int ERR_PARTIAL_CANCEL= -112;
    /**
     * Codes from -111 to -126 are kept contiguous; a new code should take the next free value
     * below -126.
     */
    public static final int ERR_CARD_WAITER_EXPIRED= -113;
    public static final int ERR_TIP_TO_CARD= -114;

    /**
     * WAIT_TBIO_BESTSHOT and WAIT_TBIO_RESPONCE name waiting states, not outcomes.
     */
    public static final int WAIT_TBIO_BESTSHOT = -115;
    //  Таймаут получения видеокадра
    public static final int ERR_BIO_FP_TIMEOUT = -116;
    //  ошибка биопроцессинга
    public static final int ERR_BIO_SDK = -117;
    public static final int WAIT_TBIO_RESPONCE= -118;
    //  завершение процессинга биометрии
    public static final int BIO_FISHISH= -119;
    //  инициализация плагина биометрии
    public static final int BIO_INIT= -120;
    // Ошибка определения вида возврата
    public static final int ERR_DCC_REFUND_NOT_SUPPORT_CARD= -121;
    // Принудительное завершение транзакции
    public static final int ERR_CONTROLLED_TERMINATE= -122;
    //  Ошибка считывания номера карты
    public static final int ERR_READING_CARD= -123;
    // Карта не совпадает с картой оригинальной транзакции
    public static final int ERR_NO_MATCH_ORIGINAL_CARD= -124;

    // Ошибка получения/обновления токена из TBIO
    public static final int ERR_TOKEN= -125;
    // Ошибка получения/обновления токена из TBIO
    public static final int ERR_TOKEN_FAILED= -126;
}
