/*
 * Empty view model; ExperienceActivity binds it but calls nothing on it.
 */
package com.meta.space.ui.main.file.privacy.experience

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ExperienceViewModel : BaseViewModel()
