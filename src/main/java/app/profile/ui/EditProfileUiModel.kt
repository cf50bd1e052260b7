package app.profile.ui

/**
 * Texts, current values and listener of the edit-profile form. The screen fills the first block;
 * the form's check reads name / email / listener, which are the same values.
 */
class EditProfileUiModel {
    var contract: EditProfileContract? = null
    var title: String = ""
    var firstNameLabel: String = ""
    var firstNameValue: String = ""
    var firstNameError: String = ""
    var lastNameLabel: String = ""
    var lastNameValue: String = ""
    var lastNameError: String = ""
    var emailLabel: String = ""
    var emailValue: String = ""
    var saveLabel: String = ""

    /**
     * These are aliases, not copies: they read contract, firstNameValue and emailValue, so they
     * always match the form fields.
     */
    val listener: EditProfileContract? get() = contract
    /**
     * The first name alone; lastNameValue is not part of it.
     */
    val name: String get() = firstNameValue
    val email: String get() = emailValue
}
